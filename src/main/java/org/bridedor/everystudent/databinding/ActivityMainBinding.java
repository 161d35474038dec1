/*
 * Wraps the inflated main layout, whose root is a FragmentTabHost, and exposes the tab host, the
 * tab content frame and the tab widget as final fields. The layout binds no variables, so
 * setVariable accepts no id and executeBindings only clears the dirty flags. Instances come from
 * the static inflate and bind overloads, and bind checks the root's tag before calling the
 * constructor.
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

public class ActivityMainBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view resource id to its slot in the array that mapBindings returns. Here the platform
     * ids android.R.id.tabcontent and android.R.id.tabs go to slots 1 and 2, and slot 0 holds the
     * tab host itself.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(android.R.id.tabcontent, 1);
        viewsWithIds.put(android.R.id.tabs, 2);
    }

    /**
     * Guarded by this object's lock. Every bit starts set, and the constructor's invalidateAll
     * replaces that with 0x1. executeBindings resets it to 0, so hasPendingBindings is true from
     * construction until the first binding pass.
     */
    private long dirtyFlags = -1;
    public final android.support.v4.app.FragmentTabHost tabHost;
    public final android.widget.FrameLayout tabcontent;
    public final android.widget.TabWidget tabs;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, indices 0 to 2, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.tabHost = ((android.support.v4.app.FragmentTabHost) bindings[0]);
        this.tabHost.setTag(null);
        this.tabcontent = ((android.widget.FrameLayout) bindings[1]);
        this.tabs = ((android.widget.TabWidget) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock so it cannot interleave with executeBindings reading
        // and clearing it. The rebind request is made after the lock is released.
        synchronized(this) {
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
        // No case exists, so every id falls through, and false tells the caller the variable was
        // not taken.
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
        // The flags are copied and zeroed in one locked step. With no bound expressions, nothing
        // further is done with the copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, org.bridedor.everystudent.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes get no container to resolve
        // against. The result then goes through the tag check in bind.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string. A null tag fails too, and
        // the message then ends in "null".
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
