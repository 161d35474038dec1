/*
 * Lists article groups read on every call from the ArticleHelper singleton, with no local copy,
 * and passes a tapped row's ArticleGroup to the listener.
 */
package org.bridedor.everystudent.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.RowGroupBinding;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.utils.ArticleHelper;

public class ArticleGroupAdapter extends RecyclerView.Adapter<ArticleGroupAdapter.ViewHolder> {

  private OnArticleGroupSelectedListener listener;

  public ArticleGroupAdapter(OnArticleGroupSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group, parent, false);
    return new ViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Count and rows both read the shared group list, so when that list changes this adapter must
    // be notified to keep RecyclerView consistent.
    holder.setArticleGroup(ArticleHelper.getInstance().getArticleGroups().get(position));
  }

  @Override
  public int getItemCount() {
    return ArticleHelper.getInstance().getArticleGroups().size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ArticleGroup articleGroup;
    private OnArticleGroupSelectedListener listener;
    private RowGroupBinding binding;

    public ViewHolder(View itemView, OnArticleGroupSelectedListener listener) {
      super(itemView);
      this.listener = listener;

      binding = DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(this);
    }

    /**
     * The holder keeps the group so onClick can report the one bound last.
     */
    public void setArticleGroup(ArticleGroup articleGroup) {
      this.articleGroup = articleGroup;
      binding.textView.setText(articleGroup.getTitle());
    }

    @Override
    public void onClick(View view) {
      // With no listener, clicks are ignored.
      if (listener != null) {
        listener.onArticleGroupSelected(articleGroup);
      }
    }
  }

  public static interface OnArticleGroupSelectedListener {
    public void onArticleGroupSelected(ArticleGroup articleGroup);
  }

}
