/*
 * Lists subscriptions by article title and shows a badge with each one's unviewed count; a tapped
 * row passes its Subscription to the listener. loadSpecials replaces the list contents and
 * refreshes every row.
 */
package org.bridedor.everystudent.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.RowSubscriptionBinding;
import org.bridedor.everystudent.model.Subscription;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder> {

  private ArrayList<Subscription> subscriptions;
  private OnSubscriptionClickListener listener;

  public SubscriptionsAdapter(OnSubscriptionClickListener listener) {
    this.subscriptions = new ArrayList<>();
    this.listener = listener;
  }

  public void loadSpecials(ArrayList<Subscription> subscriptions) {
    // clear then addAll keeps the same list object and copies the elements, so later changes to
    // the caller's list are not seen here.
    this.subscriptions.clear();
    this.subscriptions.addAll(subscriptions);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription, parent, false);
    return new ViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.setSubscription(subscriptions.get(position));
  }

  @Override
  public int getItemCount() {
    return subscriptions.size();
  }

  /**
   * Not static, so the outer adapter can call the private setSubscription.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Subscription subscription;
    private OnSubscriptionClickListener listener;
    private RowSubscriptionBinding binding;

    public ViewHolder(View itemView, OnSubscriptionClickListener listener) {
      super(itemView);
      this.listener = listener;
      binding = DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(this);
    }

    private void setSubscription(Subscription subscription) {
      this.subscription = subscription;
      binding.textView.setText(subscription.getArticleTitle());

      int unviewedSize = subscription.getUnviewedSize();
      // The badge is hidden at zero; a count of 3 shows "3".
      if (unviewedSize == 0) {
        binding.unviewedCount.setVisibility(View.GONE);
      } else {
        binding.unviewedCount.setText(String.format("%d", unviewedSize));
        binding.unviewedCount.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onClick(View view) {
      // With no listener, clicks are ignored.
      if (listener != null) {
        listener.onSubscriptionClicked(subscription);
      }
    }
  }

  public static interface OnSubscriptionClickListener {
    public void onSubscriptionClicked(Subscription subscription);
  }
}
