/*
 * Binds the confirmation dialog layout, a linear root with a title and yes and no buttons, and
 * exposes those three views as fields. No variables are bound, so the dirty flag only records that
 * a pass is due, and executeBindings clears it. Instances come from the inflate overloads or from
 * bind, which requires the root to carry this layout's marker tag.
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

public class DialogConformationBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Title, yes and no are found by id in slots 1, 2 and 3. Slot 0 is the linear root.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(org.bridedor.everystudent.R.id.title, 1);
        viewsWithIds.put(org.bridedor.everystudent.R.id.yes, 2);
        viewsWithIds.put(org.bridedor.everystudent.R.id.no, 3);
    }

    /**
     * Guarded by this object's lock. The constructor sets it to 0x1, and executeBindings resets it
     * to 0, which ends hasPendingBindings reporting true.
     */
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Button no;
    public final android.widget.TextView title;
    public final android.widget.Button yes;

    public DialogConformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3. For example, no is bindings[3] because R.id.no maps to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Only the root's tag is cleared. The buttons and the title are found by id.
        this.rootLayout.setTag(null);
        this.no = ((android.widget.Button) bindings[3]);
        this.title = ((android.widget.TextView) bindings[1]);
        this.yes = ((android.widget.Button) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing the flag under the lock keeps it from racing with the clear in
                // executeBindings. requestRebind is called after the lock is released.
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
        // No case exists, so any id returns false and nothing is stored.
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
            // The flags are copied and reset in one locked step. With no expressions, the copy is
            // not used further.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogConformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogConformationBinding)DataBindingUtil.<DialogConformationBinding>inflate(inflater, org.bridedor.everystudent.R.layout.dialog_conformation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogConformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root through bind's tag check.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.dialog_conformation, null, false), bindingComponent);
    }
    @NonNull
    public static DialogConformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout, including one whose tag is null.
        if (!"layout/dialog_conformation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogConformationBinding(bindingComponent, view);
    }
}
