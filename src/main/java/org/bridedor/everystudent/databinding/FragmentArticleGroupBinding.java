/*
 * Binds the article group layout and exposes its toolbar, title text and RecyclerView as final
 * fields for the caller to configure. The binding declares no variables, so the dirty flag only
 * ever carries the invalidate-all bit. executeBindings consumes that bit without touching any
 * view. Instances come from the static inflate overloads, or from bind on an inflated root whose
 * tag matches.
 */
package org.bridedor.everystudent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.bridedor.everystudent.R;

public class FragmentArticleGroupBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 3 of the bindings array are filled by id: toolbar in 1, title text in 2 and
     * RecyclerView in 3.
     */
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.toolbar, 1);
        viewIndexes.put(R.id.title_text_view, 2);
        viewIndexes.put(R.id.recycler_view, 3);
    }

    // views
    public final RecyclerView recyclerView;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    /**
     * The only bit set after construction is 0x1, from invalidateAll; the initial value of -1 (all
     * bits set) lasts only until the constructor calls it.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    public FragmentArticleGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 through its binding tag, and the rest by id through
        // viewIndexes; only the root's tag is cleared, because it is the only view found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes);

        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];

        // Ties the root to this binding, then schedules the first pass.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit any method here sets.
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
        // No variables exist, so every id returns false.
        switch (variableId) {
        default :
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Reading and clearing the flags under the lock is the whole pass; there are no
            // expressions to evaluate, so hasPendingBindings turns false once it runs.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }
    }

    public static FragmentArticleGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_article_group and constructs this binding for it.
        return (FragmentArticleGroupBinding) DataBindingUtil.<FragmentArticleGroupBinding>inflate(inflater,
                R.layout.fragment_article_group, root, attachToRoot, bindingComponent);
    }

    public static FragmentArticleGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleGroupBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then checks the result in bind.
        return bind(inflater.inflate(R.layout.fragment_article_group, null, false), bindingComponent);
    }

    public static FragmentArticleGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not layout/fragment_article_group_0 with RuntimeException,
        // so a root from another layout cannot be wrapped.
        if (!"layout/fragment_article_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentArticleGroupBinding(bindingComponent, view);
    }
}
