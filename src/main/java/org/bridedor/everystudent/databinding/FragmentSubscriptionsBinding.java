/*
 * Binds the subscriptions layout and drives one expression from a list variable: the empty-state
 * container is shown when the list is null or empty, and hidden otherwise. setSubscriptionList
 * stores the list, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the bits, then decides visibility. It applies that visibility only when the list bit or the
 * invalidate-all bit 0x2 is present. The title, RecyclerView and empty text are exposed for the
 * fragment to fill.
 */
package org.bridedor.everystudent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.bridedor.everystudent.R;

public class FragmentSubscriptionsBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * By-id slots: title in 2, RecyclerView in 3 and empty text in 4; slot 1, the empty container,
     * is found by its binding tag.
     */
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(R.id.recycler_view, 3);
        viewIndexes.put(R.id.subscriptions_empty_text, 4);
    }

    // views
    public final RecyclerView recyclerView;
    public final TextView subscriptionsEmptyText;
    public final TextView title;

    // variables
    private List mSubscriptionList;

    /**
     * 0x1 marks a new list and 0x2 a full invalidate; the constructor's invalidateAll replaces the
     * initial -1.
     */
    private long mDirtyFlags = -1;

    private final RelativeLayout rootLayout;

    /**
     * The container that executeBindings toggles between VISIBLE and GONE; no other shown code
     * changes it.
     */
    private final LinearLayout emptyContainer;

    public FragmentSubscriptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the container at 1 through their tags, and the rest by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyContainer = (android.widget.LinearLayout) bindings[1];
        this.emptyContainer.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.subscriptionsEmptyText = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[2];

        setRootTag(root);

        // The first pass runs with the list still null, so the container starts visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
        // Id 2 is the list, and a non-List value fails the cast; other ids return false.
        case 2  :
            setSubscriptionList((List) variable);

            return true;

        default :
            return false;
        }
    }

    public void setSubscriptionList(List SubscriptionList) {
        // isEmpty is evaluated at pass time, not when the list is set, and changing the list's
        // contents alone sets no dirty bit.
        this.mSubscriptionList = SubscriptionList;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Announces property 2 and schedules a pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public List getSubscriptionList() {
        return mSubscriptionList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Snapshot and clear happen under the lock, so a list set during the pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        final java.util.List SubscriptionListSubscriptionList = mSubscriptionList;

        boolean isSubscriptionListNull = false;

        int viewBVISIBLEViewGONE = 0;

        boolean SubscriptionListIsEmpty1 = false;

        if ((dirtyFlags & 0x3) != 0) {
            // Bit 0x4 is added to the local copy when the list is non-null and 0x8 when it is
            // null, so the isEmpty read below happens only for a non-null list.
            isSubscriptionListNull = SubscriptionListSubscriptionList == null;

            if ((dirtyFlags & 0x3) != 0) {
                if (isSubscriptionListNull) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
        }

        // Checking 0x4 together with the null test keeps isEmpty from being called on a null list.
        if (((dirtyFlags & 0x4) != 0) && (SubscriptionListSubscriptionList != null)) {
            // read SubscriptionList.isEmpty()
            SubscriptionListIsEmpty1 = SubscriptionListSubscriptionList.isEmpty();
        }

        if (((dirtyFlags & 0x3) != 0)) {
            // The flag is reused to mean null or empty. Example: an empty list gives false, then
            // isEmpty gives true, so the result is true and VISIBLE; a one-item list gives false
            // then false, so GONE; null skips isEmpty, stays true and gives VISIBLE.
            isSubscriptionListNull = isSubscriptionListNull ? true : SubscriptionListIsEmpty1;

            if ((dirtyFlags & 0x3) != 0) {
                if (isSubscriptionListNull) {
                    // 0x20 or 0x10 records on the local copy which branch was taken; the checks
                    // that follow consult only 0x3.
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }

            // null or empty list shows the empty container
            viewBVISIBLEViewGONE = isSubscriptionListNull ? android.view.View.VISIBLE
                    : android.view.View.GONE;
        }

        // Visibility is written only when the list changed or everything was invalidated.
        if ((dirtyFlags & 0x3) != 0) {
            this.emptyContainer.setVisibility(viewBVISIBLEViewGONE);
        }
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_subscriptions and constructs this binding;
        // attachToRoot keeps its LayoutInflater meaning.
        return (FragmentSubscriptionsBinding) DataBindingUtil
                        .<FragmentSubscriptionsBinding>inflate(inflater,
                        R.layout.fragment_subscriptions, root, attachToRoot, bindingComponent);
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, then tag-checks the result in bind.
        return bind(inflater.inflate(R.layout.fragment_subscriptions, null, false), bindingComponent);
    }

    public static FragmentSubscriptionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSubscriptionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged layout/fragment_subscriptions_0 throws RuntimeException, and no
        // binding is made.
        if (!"layout/fragment_subscriptions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentSubscriptionsBinding(bindingComponent, view);
    }
}
