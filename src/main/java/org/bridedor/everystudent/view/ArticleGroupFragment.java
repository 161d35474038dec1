/*
 * Lists the articles of one group, passed in through the fragment arguments, in a RecyclerView
 * under the group title, and routes a tapped article. Regular articles go to
 * ArticleActivity.start. Special ones are matched to a Special by title, then open either that
 * special's subscribed article list or its subscription screen.
 */
package org.bridedor.everystudent.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.FragmentArticleGroupBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.adapter.ArticleAdapter;
import org.parceler.Parcels;

public class ArticleGroupFragment extends Fragment implements ArticleAdapter.OnArticleSelectedListener {

    public static final String ARTICLE_GROUP_KEY = "article_group";

    private FragmentArticleGroupBinding binding;
    private ArticleAdapter adapter;

    /**
     * The group is parcelled into the arguments, which survive fragment recreation, and is
     * unwrapped in setupRecyclerView.
     */
    public static ArticleGroupFragment getInstance(ArticleGroup articleGroup) {
        ArticleGroupFragment fragment = new ArticleGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARTICLE_GROUP_KEY, Parcels.wrap(articleGroup));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_group, container, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        ArticleGroup articleGroup = Parcels.unwrap(getArguments().getParcelable(ARTICLE_GROUP_KEY));

        binding.titleTextView.setText(articleGroup.getTitle());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports taps back to this fragment through onArticleSelected.
        adapter = new ArticleAdapter(articleGroup, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onArticleSelected(Article article) {
        if (!article.isSpecial()) {
            ArticleActivity.start(getActivity(), article);
        } else {
            // The lookup finds a special only if the article's title equals that special's title
            // exactly.
            Special special = ArticleHelper.getInstance().findSpecialByTitle(article.getTitle());
            // Subscription is checked by the special's title. If subscribed, that special's
            // article list opens; otherwise the screen to subscribe opens.
            if (SubscriptionsDAO.isSubscription(getActivity(), special.getTitle())) {
                SubscriptionArticlesActivity.start(getActivity(), special.getTitle(), special.getArticleTitle());
            } else {
                SubscriptionActivity.start(getActivity(), special);
            }
        }
    }
}
