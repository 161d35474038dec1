/*
 * Shows favorite articles with two tap targets per row: the title reports onArticleClicked and the
 * favorite button reports onFavoriteButtonClicked. The adapter keeps one list object: setFavorites
 * replaces its contents and refreshes, and deleteFavorite removes an entry by link.
 */
package org.bridedor.everystudent.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.RowFavoriteBinding;
import org.bridedor.everystudent.model.Article;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

  private ArrayList<Article> favorites;
  private OnFavoriteSelectedListener listener;

  public FavoritesAdapter(OnFavoriteSelectedListener listener) {
    // Starts with an empty list that setFavorites fills later.
    this(new ArrayList<Article>(), listener);
  }

  public FavoritesAdapter(ArrayList<Article> favorites, OnFavoriteSelectedListener listener) {
    // Keeps the given list object itself, so setFavorites and removals also change the caller's
    // list.
    this.favorites = favorites;
    this.listener = listener;
  }

  public void setFavorites(ArrayList<Article> favorites) {
    // Copies the elements into the adapter's list instead of keeping the argument.
    this.favorites.clear();
    this.favorites.addAll(favorites);
    notifyDataSetChanged();
  }

  public void deleteFavorite(String link) {
    // Removes only the first article whose link equals the given one; the break right after the
    // removal ends the for-each before it would throw ConcurrentModificationException. With no
    // match the list stays the same but the view is still refreshed.
    for (Article article : favorites) {
      if (article.getLink().equals(link)) {
        favorites.remove(article);
        break;
      }
    }

    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite, parent, false);
    return new ViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.setArticle(favorites.get(position));
  }

  @Override
  public int getItemCount() {
    return favorites.size();
  }

  public void removeArticle(Article article) {
    // Removes by equals with no notify call, so this method does not tell the RecyclerView about
    // the change.
    favorites.remove(article);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Article article;
    private OnFavoriteSelectedListener listener;
    private RowFavoriteBinding binding;

    public ViewHolder(View itemView, OnFavoriteSelectedListener listener) {
      super(itemView);

      this.listener = listener;

      binding = DataBindingUtil.bind(itemView);
      // Clicks go to the two child views rather than the whole row, and onClick tells them apart
      // by identity.
      binding.textView.setOnClickListener(this);
      binding.favorite.setOnClickListener(this);
    }

    public void setArticle(Article article) {
      this.article = article;
      binding.textView.setText(article.getTitle());
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        if (view == binding.textView) {
          listener.onArticleClicked(article);
        } else if (view == binding.favorite) {
          listener.onFavoriteButtonClicked(article);
        }
      }
    }
  }

  public static interface OnFavoriteSelectedListener {
    public void onArticleClicked(Article article);

    public void onFavoriteButtonClicked(Article article);
  }
}
