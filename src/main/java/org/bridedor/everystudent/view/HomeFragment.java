package org.bridedor.everystudent.view;

import android.common.util.IntentHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.FragmentHomeBinding;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.view.adapter.ArticalsLinearLayoutManager;
import org.bridedor.everystudent.view.adapter.ArticleGroupAdapter;

/**
 * The home tab's first screen: the article groups, then rows to see the web site, ask a question
 * and share the app.
 */
public class HomeFragment extends Fragment implements ArticleGroupAdapter.OnArticleGroupSelectedListener {

    private FragmentHomeBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        binding.setListener(this);

        // The groups share the list's height instead of scrolling.
        binding.recyclerView.setLayoutManager(new ArticalsLinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new ArticleGroupAdapter(this));

        return binding.getRoot();
    }

    /**
     * The group opens on the home container's back stack, so Back and the home tab pop it.
     */
    @Override
    public void onArticleGroupSelected(ArticleGroup articleGroup) {
        ((ContainerFragment) getParentFragment()).replaceFragment(ArticleGroupFragment.getInstance(articleGroup), true);
    }

    public void seeWebSiteClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_site_url))));
    }

    public void askQuestionClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ArticleFragment.CONTACT_US_URL)));
    }

    public void shareAppClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(IntentHelper.TYPE_PLAINT_TEXT);
        intent.putExtra(Intent.EXTRA_TEXT, IntentHelper.PART_MARKET_LINK + getActivity().getPackageName());
        startActivity(intent);
    }
}
