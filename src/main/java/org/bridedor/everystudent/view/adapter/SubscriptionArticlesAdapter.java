/*
 * Lists the articles received so far in one subscription as numbered rows titled "title #n". A new
 * label marks each row whose number is not yet viewed. Holders are inner classes and read the
 * adapter's subscription at each bind; a click reports the 1-based article number to the listener.
 */
package org.bridedor.everystudent.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.RowSubscriptionArticleBinding;
import org.bridedor.everystudent.model.Subscription;

public class SubscriptionArticlesAdapter extends RecyclerView.Adapter<SubscriptionArticlesAdapter.ViewHolder> {

  private Subscription subscription;
  private OnSpecialClickListener listener;

  public SubscriptionArticlesAdapter(Subscription subscription, OnSpecialClickListener listener) {
    this.subscription = subscription;
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription_article, parent, false);
    return new ViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Article numbers start at 1
    holder.setArticleNumber(position + 1);
  }

  @Override
  public int getItemCount() {
    // One row for each article received so far, not for the subscription's total size.
    return subscription.getCurrentSubscriptionSize();
  }

  /**
   * Not static, so the holder reads the enclosing adapter's subscription.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private int articleNumber;
    private OnSpecialClickListener listener;
    private RowSubscriptionArticleBinding binding;

    public ViewHolder(View itemView, OnSpecialClickListener listener) {
      super(itemView);
      this.listener = listener;
      binding = DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(this);
    }

    public void setArticleNumber(int articleNumber) {
      this.articleNumber = articleNumber;
      binding.textView.setText(String.format("%s #%d", subscription.getArticleTitle(), articleNumber));
      // isViewed gets the same 1-based number that a click reports.
      binding.newLabel.setVisibility(subscription.isViewed(articleNumber) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        listener.onSpecialClicked(articleNumber);
      }
    }
  }

  public static interface OnSpecialClickListener {
    public void onSpecialClicked(int articleNumber);
  }
}
