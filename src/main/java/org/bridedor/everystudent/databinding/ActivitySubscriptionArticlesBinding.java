/*
 * Binds the subscription-articles layout and exposes its views: a close image, a title, a clock
 * image, a label, a days-left text, a switch inside a frame, and a recycler view. The layout binds
 * no variables. The class therefore only maps views and keeps dirty-flag bookkeeping, which
 * executeBindings clears without updating any view. Instances come from the static inflate and
 * bind overloads, and bind verifies the root's tag before constructing.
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

public class ActivitySubscriptionArticlesBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Every non-root view is found by id, with each resource id mapped to a slot from 1 to 8. Slot
     * 0 is the linear root.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(org.bridedor.everystudent.R.id.close, 1);
        viewsWithIds.put(org.bridedor.everystudent.R.id.title, 2);
        viewsWithIds.put(org.bridedor.everystudent.R.id.clock, 3);
        viewsWithIds.put(org.bridedor.everystudent.R.id.label1, 4);
        viewsWithIds.put(org.bridedor.everystudent.R.id.days_left, 5);
        viewsWithIds.put(org.bridedor.everystudent.R.id.receive_switch_fl, 6);
        viewsWithIds.put(org.bridedor.everystudent.R.id.receive_switch, 7);
        viewsWithIds.put(org.bridedor.everystudent.R.id.recycler_view, 8);
    }

    /**
     * Guarded by this object's lock. The constructor sets it to 0x1 through invalidateAll and
     * executeBindings resets it to 0, so hasPendingBindings is true only between those two.
     */
    private long dirtyFlags = -1;
    public final org.bridedor.everystudent.view.ProportionImageView clock;
    public final android.widget.ImageView close;
    public final android.widget.TextView daysLeft;
    public final android.widget.TextView label1;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.SwitchCompat receiveSwitch;
    public final android.widget.FrameLayout receiveSwitchFl;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView title;

    public ActivitySubscriptionArticlesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids above. The casts below follow that numbering, so
        // close is slot 1 and the recycler view is slot 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.clock = ((org.bridedor.everystudent.view.ProportionImageView) bindings[3]);
        this.close = ((android.widget.ImageView) bindings[1]);
        this.daysLeft = ((android.widget.TextView) bindings[5]);
        this.label1 = ((android.widget.TextView) bindings[4]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Only the root's tag is cleared. The id-mapped views are left as they are.
        this.rootLayout.setTag(null);
        this.receiveSwitch = ((android.support.v7.widget.SwitchCompat) bindings[7]);
        this.receiveSwitchFl = ((android.widget.FrameLayout) bindings[6]);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[8]);
        this.title = ((android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit is enough to make hasPendingBindings true until the next
                // pass. The rebind is requested outside the lock.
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
        // No case exists, so every variable id is refused with false.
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
        // The copy of the flags is taken and the field is zeroed in one locked step. There are no
        // expressions to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySubscriptionArticlesBinding)DataBindingUtil.<ActivitySubscriptionArticlesBinding>inflate(inflater, org.bridedor.everystudent.R.layout.activity_subscription_articles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes have no container to resolve
        // against, and then applies the tag check in bind.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.activity_subscription_articles, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubscriptionArticlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubscriptionArticlesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails here with the tag shown in
        // the message.
        if (!"layout/activity_subscription_articles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubscriptionArticlesBinding(bindingComponent, view);
    }
}
