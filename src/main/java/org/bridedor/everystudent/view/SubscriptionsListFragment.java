/*
 * Lists the user's subscriptions and opens one when tapped. The RecyclerView and its adapter are
 * built once in onCreateView. Each onResume asks SubscriptionsDAO.loadAll for the current list,
 * and onSubscriptionsLoaded passes it both to the adapter and to the layout's binding variable. A
 * tap starts SubscriptionArticlesActivity with that subscription's title and article title.
 */
package org.bridedor.everystudent.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.FragmentSubscriptionsBinding;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.view.adapter.SubscriptionsAdapter;

public class SubscriptionsListFragment extends Fragment implements SubscriptionsDAO.SubscriptionLoadAllListener, SubscriptionsAdapter.OnSubscriptionClickListener {

  private FragmentSubscriptionsBinding binding;

  private SubscriptionsAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscriptions, container, false);

    setUpRecyclerView();

    return binding.getRoot();
  }

  private void setUpRecyclerView() {
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new SubscriptionsAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    // The empty-state string holds HTML markup, which fromHtml turns into styled text.
    binding.subscriptionsEmptyText.setText(Html.fromHtml(getString(R.string.subscriptions_empty_text)));
  }


  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume picks up unviewed counts changed while the articles screen was
    // open.
    loadSubscriptions();
  }

  private void loadSubscriptions() {
    SubscriptionsDAO.loadAll(getActivity(), this);
  }

  @Override
  public void onSubscriptionClicked(Subscription subscription) {
    SubscriptionArticlesActivity.start(getActivity(), subscription.getTitle(), subscription.getArticleTitle());
  }

  @Override
  public void onSubscriptionsLoaded(ArrayList<Subscription> subscriptions) {
    // The adapter copies the elements into its own list, while the binding receives this list
    // itself.
    adapter.loadSpecials(subscriptions);
    binding.setSubscriptionList(subscriptions);
  }
}
