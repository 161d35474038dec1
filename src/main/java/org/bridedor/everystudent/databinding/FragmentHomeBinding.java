/*
 * Connects the home screen layout to a HomeFragment. The three clickable rows (ask question, see
 * web site, share app) get click wrappers that forward to matching fragment methods, while the
 * RecyclerView is exposed for the fragment to fill. setListener stores the fragment, sets dirty
 * bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * reuses or creates each wrapper and installs it. Passing a null fragment removes all three click
 * handlers on the next pass.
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

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.view.HomeFragment;

public class FragmentHomeBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the RecyclerView is found by id, in slot 4.
     */
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.recycler_view, 4);
    }

    // views
    public final LinearLayout askQuestion;
    public final RecyclerView recyclerView;
    public final LinearLayout seeWebSite;
    public final LinearLayout shareApp;

    // variables
    private HomeFragment mListener;

    // listeners
    private FragmentHomeBinding.OnClickListenerImpl mHomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener;

    private FragmentHomeBinding.OnClickListenerImpl1 mHomeFragmentAskQuestionClickedAndroidViewViewOnClickListener;

    private FragmentHomeBinding.OnClickListenerImpl2 mHomeFragmentShareAppClickedAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 is the listener and 0x2 is a full invalidate; the initial -1 is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the three rows at 1 to 3 are found through their binding
        // tags, and the RecyclerView at 4 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes);
        this.askQuestion = (android.widget.LinearLayout) bindings[1];
        // Tags on the tag-mapped views are cleared once the views are captured; the RecyclerView,
        // found by id, is untouched.
        this.askQuestion.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.seeWebSite = (android.widget.LinearLayout) bindings[2];
        this.seeWebSite.setTag(null);
        this.shareApp = (android.widget.LinearLayout) bindings[3];
        this.shareApp.setTag(null);
        setRootTag(root);

        // Schedules a first pass so the rows get bound, with null handlers if no fragment has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own suffices, because executeBindings tests 0x3.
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
        // Id 1 is the listener; other ids return false, and a value that is not a HomeFragment
        // throws ClassCastException.
        switch (variableId) {
        case 1  :
            setListener((HomeFragment) variable);

            return true;

        default :
            return false;
        }
    }

    public void setListener(HomeFragment Listener) {
        this.mListener = Listener;

        synchronized (this) {
            // Only the flag update is locked; the field write happens before it.
            mDirtyFlags |= 0x1L;
        }

        // Announces property 1, then requests a rebind; repeated sets before the pass runs end
        // with the last fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public HomeFragment getListener() {
        return mListener;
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
            // Taking and clearing the bits together under the lock means a listener change
            // arriving mid-pass sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        final HomeFragment HomeFragmentPresenter = mListener;

        android.view.View.OnClickListener HomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener = null;

        android.view.View.OnClickListener HomeFragmentAskQuestionClickedAndroidViewViewOnClickListener = null;

        android.view.View.OnClickListener HomeFragmentShareAppClickedAndroidViewViewOnClickListener = null;

        // Each wrapper is built once, kept in its field and repointed with setValue on later
        // passes. Example: after setListener(fragment) the flags hold 0x1, all three wrappers
        // point at that fragment and become the locals; after setListener(null) this block is
        // skipped and the locals stay null.
        if (((dirtyFlags & 0x3) != 0) && (HomeFragmentPresenter != null)) {
            HomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener
                    = (mHomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener == null) ? (mHomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener
                    = new FragmentHomeBinding.OnClickListenerImpl())
                    : mHomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener;

            HomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener
                    = mHomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener.setValue(HomeFragmentPresenter);

            HomeFragmentAskQuestionClickedAndroidViewViewOnClickListener
                    = (mHomeFragmentAskQuestionClickedAndroidViewViewOnClickListener == null) ? (mHomeFragmentAskQuestionClickedAndroidViewViewOnClickListener
                    = new FragmentHomeBinding.OnClickListenerImpl1())
                    : mHomeFragmentAskQuestionClickedAndroidViewViewOnClickListener;

            HomeFragmentAskQuestionClickedAndroidViewViewOnClickListener
                    = mHomeFragmentAskQuestionClickedAndroidViewViewOnClickListener.setValue(HomeFragmentPresenter);

            HomeFragmentShareAppClickedAndroidViewViewOnClickListener
                    = (mHomeFragmentShareAppClickedAndroidViewViewOnClickListener == null) ? (mHomeFragmentShareAppClickedAndroidViewViewOnClickListener
                    = new FragmentHomeBinding.OnClickListenerImpl2())
                    : mHomeFragmentShareAppClickedAndroidViewViewOnClickListener;

            HomeFragmentShareAppClickedAndroidViewViewOnClickListener
                    = mHomeFragmentShareAppClickedAndroidViewViewOnClickListener.setValue(HomeFragmentPresenter);
        }

        // Installs the three locals, so null values clear any earlier handlers.
        if ((dirtyFlags & 0x3) != 0) {
            this.askQuestion.setOnClickListener(HomeFragmentAskQuestionClickedAndroidViewViewOnClickListener);
            this.seeWebSite.setOnClickListener(HomeFragmentSeeWebSiteClickedAndroidViewViewOnClickListener);
            this.shareApp.setOnClickListener(HomeFragmentShareAppClickedAndroidViewViewOnClickListener);
        }
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_home and builds this binding; attachToRoot behaves as
        // in LayoutInflater.
        return (FragmentHomeBinding) DataBindingUtil.<FragmentHomeBinding>inflate(inflater,
                R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then binds after the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_home_0 is accepted; any other view throws
        // RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentHomeBinding(bindingComponent, view);
    }

    /**
     * Forwards each click, with the clicked view, to seeWebSiteClicked on the held fragment.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HomeFragment value;

        /**
         * Null in gives null out, so the binding installs no handler when there is no fragment.
         */
        public FragmentHomeBinding.OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.seeWebSiteClicked(arg0);
        }
    }

    /**
     * Forwards clicks to askQuestionClicked; setValue follows the same null rule as in
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private HomeFragment value;

        public FragmentHomeBinding.OnClickListenerImpl1 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.askQuestionClicked(arg0);
        }
    }

    /**
     * Forwards clicks to shareAppClicked, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private HomeFragment value;

        public FragmentHomeBinding.OnClickListenerImpl2 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareAppClicked(arg0);
        }
    }
}
