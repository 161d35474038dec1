/*
 * Binds the favorites layout and exposes its title, RecyclerView, progress bar and empty-state
 * text as fields; the fragment that uses them decides what each one shows. With no binding
 * variables, a pass only clears the invalidate-all bit, so nothing here changes visibility or
 * content. The inflate overloads inflate fragment_favorites, and bind checks the root's tag before
 * constructing.
 */
package org.bridedor.everystudent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.bridedor.everystudent.R;

public class FragmentFavoritesBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * By-id slots: title in 1, RecyclerView in 2, progress bar in 3 and empty text in 4.
     */
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.title, 1);
        viewIndexes.put(R.id.recycler_view, 2);
        viewIndexes.put(R.id.progress_bar, 3);
        viewIndexes.put(R.id.empty, 4);
    }

    // views
    public final TextView empty;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView title;

    /**
     * Starts with all bits set; after construction only invalidateAll sets a bit, 0x1.
     */
    private long mDirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 through its binding tag, and the four child views through
        // viewIndexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes);

        this.empty = (android.widget.TextView) bindings[4];

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is the only view mapped by tag, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.title = (android.widget.TextView) bindings[1];

        // Ties the root to this binding and schedules the first pass.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, because no other bit exists to preserve.
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        switch (variableId) {
        default :
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is reported.
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Clearing the flags under the lock is the entire pass; no view is written.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_favorites and constructs this binding; attachToRoot
        // follows the LayoutInflater meaning.
        return (FragmentFavoritesBinding) DataBindingUtil.<FragmentFavoritesBinding>inflate(inflater,
                R.layout.fragment_favorites, root, attachToRoot, bindingComponent);
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then sends the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_favorites, null, false), bindingComponent);
    }

    public static FragmentFavoritesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoritesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal layout/fragment_favorites_0; anything else throws RuntimeException
        // and no binding is made.
        if (!"layout/fragment_favorites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentFavoritesBinding(bindingComponent, view);
    }
}
