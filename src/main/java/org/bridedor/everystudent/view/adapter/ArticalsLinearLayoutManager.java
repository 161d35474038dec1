/*
 * Sizes every child so the list fills the RecyclerView without scrolling. Each layout-params
 * factory passes through adjustLayoutParams. In horizontal mode it splits the padded width evenly
 * among all items. In vertical mode it splits the padded height into getItemCount() rows when
 * there are 6 or 7 items, and into seven rows otherwise. Scrolling is switched off in both
 * directions.
 */
package org.bridedor.everystudent.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ArticalsLinearLayoutManager extends LinearLayoutManager {
  public ArticalsLinearLayoutManager(Context context) {
    super(context);
  }

  public ArticalsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public ArticalsLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return adjustLayoutParams(super.generateDefaultLayoutParams());
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
    return adjustLayoutParams(super.generateLayoutParams(c, attrs));
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    return adjustLayoutParams(super.generateLayoutParams(lp));
  }

  @Override
  public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
    return super.checkLayoutParams(lp);
  }

  private RecyclerView.LayoutParams adjustLayoutParams(RecyclerView.LayoutParams result) {

    if (getOrientation() == HORIZONTAL) {
      // Fix the width of the item so all items share the available width
      result.width = (int) Math.round((double) getAvailableWidth() / getItemCount());
    } else if (getOrientation() == VERTICAL) {
      // Fix the height of item if there are 6 elements instead of 7 for example
      if (getItemCount() == 6 || getItemCount() == 7) {
        // Example: 840 px of available height with 6 items gives 140 px rows, filling the whole
        // height.
        result.height = (int) Math.round((double) getAvailableHeight() / getItemCount());
      } else {
        //7 items is the default
        result.height = (int) Math.round((double) getAvailableHeight() / 7);
      }

    }

    return result;
  }

  @Override
  public boolean canScrollVertically() {
    // Together with the fixed row heights, no item list scrolls; in vertical mode with more than
    // seven items, rows past the seventh fall outside the visible height.
    return false;
  }

  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  private int getAvailableWidth() {
    return getWidth() - getPaddingRight() - getPaddingLeft();
  }

  private int getAvailableHeight() {
    return getHeight() - getPaddingBottom() - getPaddingTop();
  }

}
