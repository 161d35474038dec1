package android.common.util;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Util class with declare binding adapter.
 */
public final class BindingUtils {

    /**
     * Constructor.
     */
    private BindingUtils() {
        // empty constructor
    }

    /**
     * Set new editor action listener on View.
     *
     * @param view     on which editor action will be set
     * @param listener set as editor action on view
     */
    @BindingAdapter("bind:onEditorAction")
    public static void setOnEditorActionListener(final View view, final TextView.OnEditorActionListener listener) {
        // The parameter is typed View, so layouts can attach this attribute to any view. A view
        // that is not a TextView fails with IllegalArgumentException when the binding runs, not at
        // compile time.
        if (view instanceof TextView) {
            ((TextView) view).setOnEditorActionListener(listener);
        } else {
            throw new IllegalArgumentException("OnEditorAction can be used only with TextView or class extended from TextView");
        }
    }

    /**
     * Set new check change listener on View.
     *
     * @param view     on which check listener will be set
     * @param listener set as check change listener on view
     */
    @BindingAdapter("bind:onCheckedChange")
    public static void setOnCheckedChangeListener(final View view, final CompoundButton.OnCheckedChangeListener listener) {
        // Same runtime check for CompoundButton and its subclasses; any other view throws when the
        // binding is applied.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener);
        } else {
            throw new IllegalArgumentException("OnEditorAction can be used only with CompoundButton class extended from CompoundButton");
        }
    }

    /**
     * Set new refresh listener on View.
     *
     * @param layout   on which refresh listener will be set
     * @param listener set as refresh listener on view
     */
    @BindingAdapter("bind:onRefreshListener")
    public static void setOnRefreshListener(@NonNull final SwipeRefreshLayout layout, final SwipeRefreshLayout.OnRefreshListener listener) {
        // No type check is needed here, because the parameter type already restricts this adapter
        // to SwipeRefreshLayout.
        layout.setOnRefreshListener(listener);
    }
}
