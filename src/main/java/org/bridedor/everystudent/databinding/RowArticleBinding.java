/*
 * Holds direct references to a root LinearLayout, a TextView and an ImageView, located once by
 * mapBindings in the constructor. The static factories either inflate the layout through
 * DataBindingUtil or inflate it parentless and pass it to bind, which checks the root tag before
 * constructing. No expressions are bound, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty bit.
 */
package org.bridedor.everystudent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the row_article layout: an article title and the star shown on specials.
 * It declares no variables.
 */
public class RowArticleBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives the text view slot 1 and the image view slot 2 in the array mapBindings returns; slot
     * 0 stays the root.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(org.bridedor.everystudent.R.id.text_view, 1);
        viewsWithIds.put(org.bridedor.everystudent.R.id.star, 2);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1.
     */
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView textView;
    public final android.widget.ImageView star;

    public RowArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sizes the array at three: one slot for the root plus the two ids in viewsWithIds. A size
        // smaller than the largest slot plus one would leave no room for a mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Drops the layout tag once mapping is done, so calling bind again on this root throws at
        // the tag check.
        this.rootLayout.setTag(null);
        this.textView = ((android.widget.TextView) bindings[1]);
        this.star = ((android.widget.ImageView) bindings[2]);
        // Stores this binding on the root view, so it can be found again from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules a pass that will call executeBindings; until then dirtyFlags stays 0x1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id returns false and nothing is stored.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowArticleBinding)DataBindingUtil.<RowArticleBinding>inflate(inflater, org.bridedor.everystudent.R.layout.row_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the root is detached and its
        // layout params are not resolved from any parent.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.row_article, null, false), bindingComponent);
    }
    @NonNull
    public static RowArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout throws a RuntimeException naming that
        // tag.
        if (!"layout/row_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowArticleBinding(bindingComponent, view);
    }
}
