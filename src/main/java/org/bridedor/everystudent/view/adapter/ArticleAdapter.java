/*
 * Shows the articles of one ArticleGroup as rows and reports the tapped row's Article to the
 * listener. The constructor copies the group's non-hidden articles once, so the rows reflect the
 * group as it was at construction. Each ViewHolder keeps the Article bound last and sends it on
 * click. Binding also shows a star for special articles and adds a larger top margin above
 * dividers.
 */
package org.bridedor.everystudent.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.RowArticleBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

  private OnArticleSelectedListener listener;
  private ArrayList<Article> articles;

  public ArticleAdapter(ArticleGroup articleGroup, OnArticleSelectedListener listener) {
    this.listener = listener;
    articles = new ArrayList<>();
    for (Article article : articleGroup.getArticles()) {
      // Hidden articles are left out, so adapter positions index this filtered list rather than
      // the group's list.
      if (!article.isHidden()) articles.add(article);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_article, parent, false);
    return new ViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.setArticle(articles.get(position));
  }

  @Override
  public int getItemCount() {
    return articles.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Article article;
    private OnArticleSelectedListener listener;
    private RowArticleBinding binding;

    public ViewHolder(View itemView, OnArticleSelectedListener listener) {
      super(itemView);
      this.listener = listener;
      binding = DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(this);
    }

    public void setArticle(Article article) {
      this.article = article;
      binding.textView.setText(article.getTitle());
      binding.star.setVisibility(article.isSpecial() ? View.VISIBLE : View.GONE);
      // The margin is set in both branches because a recycled holder would otherwise keep the
      // margin of its previous article.
      RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      if (article.isDivider()) {
        param.topMargin = (int) itemView.getResources().getDimension(R.dimen.padding_large);
      } else {
        param.topMargin = 0;
      }
    }

    @Override
    public void onClick(View view) {
      // With no listener, clicks are ignored.
      if (listener != null) {
        listener.onArticleSelected(article);
      }
    }
  }

  public interface OnArticleSelectedListener {
    public void onArticleSelected(Article article);
  }
}
