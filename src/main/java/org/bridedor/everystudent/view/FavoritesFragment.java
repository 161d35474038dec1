/*
 * Shows the saved favorite articles in a list with separate loading, empty and list states.
 * Favorites are loaded through FavoritesDOA when the view is created, and the DAO answers through
 * the listener methods here. Tapping an article opens it. Tapping its favorite button asks for
 * confirmation and carries the article in the dialog; a confirmed delete removes the row from the
 * adapter by link once the DAO reports it.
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

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.FavoritesDOA;
import org.bridedor.everystudent.databinding.FragmentFavoritesBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.view.adapter.FavoritesAdapter;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

public class FavoritesFragment extends Fragment implements FavoritesDOA.FavoritesDAOListener,
        FavoritesAdapter.OnFavoriteSelectedListener, ConformationDialog.ConformationDialogListener {

    /**
     * Passed to the dialog, which hands it back to onConformation.
     */
    public static final int DELETE_FAVORITE_DIALOG_ID = 1;

    private FragmentFavoritesBinding binding;
    private FavoritesAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // changes need not resize it.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FavoritesAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        loadFavorites();
    }

    @Override
    public void onArticleClicked(Article article) {
        ArticleActivity.start(getActivity(), article);
    }

    @Override
    public void onFavoriteButtonClicked(Article article) {
        ConformationDialog conformationDialog = ConformationDialog.getInstance(
                R.string.remove_from_favorites, DELETE_FAVORITE_DIALOG_ID);
        conformationDialog.setListener(this);
        // The article is stored in the dialog and comes back as objects[0] in onConformation.
        conformationDialog.saveObjects(article);
        conformationDialog.show(getChildFragmentManager(), ConformationDialog.class.getSimpleName());
    }

    /**
     * Each of the three state methods shows exactly one of the list, the empty view and the
     * progress bar.
     */
    private void showLoading() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.empty.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.empty.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void showList() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.empty.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void loadFavorites() {
        showLoading();
        FavoritesDOA.loadAll(getActivity(), this);
    }

    @Override
    public void onFavoriteInsert(Article article) {
        //Nothing to do
    }

    @Override
    public void onFavoriteDelete(String link) {
        adapter.deleteFavorite(link);

        // Removing the last favorite switches to the empty view.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
    }

    @Override
    public void onIsFavorite(boolean isFavorite) {
        // Nothing to do
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> articles) {
        // An empty result shows the empty view and leaves the adapter untouched.
        if (articles.isEmpty()) {
            showEmpty();
        } else {
            adapter.setFavorites(articles);
            showList();
        }
    }

    @Override
    public void onConformation(int dialogId, boolean isYesButton, Object[] objects) {
        // Only a yes answer deletes; a no does nothing here.
        if (isYesButton) {
            Article article = (Article) objects[0];
            // Deletes by link. The adapter row goes away only when onFavoriteDelete is called
            // back.
            FavoritesDOA.deleteAsync(getActivity(), article.getLink(), this);
        }
    }
}
