/*
 * Binds the subscription layout, a linear root holding a title, a hint text, a subscribe image and
 * a web view, and exposes those views as fields. No variables are bound, so setVariable refuses
 * every id and executeBindings only resets the dirty flags. Construction goes through bind, which
 * checks the root's marker tag, or through DataBindingUtil.inflate.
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

public class ActivitySubscriptionBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 1 to 4 are found by these ids (title, hint, subscribe, web view), and slot 0 is the
     * root.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(org.bridedor.everystudent.R.id.title, 1);
        viewsWithIds.put(org.bridedor.everystudent.R.id.hint, 2);
        viewsWithIds.put(org.bridedor.everystudent.R.id.subscribe, 3);
        viewsWithIds.put(org.bridedor.everystudent.R.id.web_view, 4);
    }

    /**
     * Starts with every bit set, becomes 0x1 in the constructor, and drops to 0 after
     * executeBindings. All writes happen under this object's lock.
     */
    private long dirtyFlags = -1;
    public final android.widget.TextView hint;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView subscribe;
    public final android.widget.TextView title;
    public final android.webkit.WebView webView;

    public ActivitySubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4. For example, bindings[3] is the subscribe image because
        // R.id.subscribe maps to 3 above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.hint = ((android.widget.TextView) bindings[2]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Only the root's tag is cleared. The id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.subscribe = ((android.widget.ImageView) bindings[3]);
        this.title = ((android.widget.TextView) bindings[1]);
        this.webView = ((android.webkit.WebView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for "everything". No finer bits exist because no
                // variables are bound.
                dirtyFlags = 0x1L;
        }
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
        // Every id falls through, so false signals that this binding has no such variable.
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
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. The copy goes unused
            // because there is nothing to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySubscriptionBinding)DataBindingUtil.<ActivitySubscriptionBinding>inflate(inflater, org.bridedor.everystudent.R.layout.activity_subscription, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind's tag check to confirm the root belongs to
        // this layout.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.activity_subscription, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException that includes the tag found.
        if (!"layout/activity_subscription_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubscriptionBinding(bindingComponent, view);
    }
}
