/*
 * Connects the article screen layout to an ArticleFragment by attaching one click handler to each
 * of the close, favorite and share icons. setListener stores the fragment, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the bits under the instance lock and
 * installs one reusable click wrapper per icon, each forwarding to a different fragment method.
 * The title and webView fields get no bindings and are left for the fragment to fill itself.
 * Instances come from the static inflate overloads, or from bind on a root that is already
 * inflated.
 */
package org.bridedor.everystudent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.view.ArticleFragment;

public class FragmentArticleBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag: title goes to slot 4 and the web view to slot 5.
     */
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.title, 4);
        viewIndexes.put(R.id.web_view, 5);
    }

    // views
    public final ImageView close;
    public final ImageView favorite;
    public final ImageView share;
    public final WebView webView;
    public final TextView title;

    // variables
    private ArticleFragment mListener;

    // listeners
    private FragmentArticleBinding.OnClickListenerImpl mArticleFragmentCloseClickedAndroidViewViewOnClickListener;

    private FragmentArticleBinding.OnClickListenerImpl1 mArticleFragmentFavoriteClickedAndroidViewViewOnClickListener;

    private FragmentArticleBinding.OnClickListenerImpl2 mArticleFragmentShareClickedAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the listener changed and 0x2 means everything must be rebound; the initial -1
     * is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * The root LinearLayout in slot 0, kept so its binding tag can be cleared.
     */
    private final LinearLayout rootLayout;

    public FragmentArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array: slot 0 is the root, slots 1 to 3 are the icons located through
        // their binding tags, and slots 4 and 5 come from viewIndexes by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes);

        this.close = (android.widget.ImageView) bindings[1];
        // Clearing the binding tag after mapping frees the view's tag for other uses; title and
        // webView were found by id and had no such tag, so they are left alone.
        this.close.setTag(null);
        this.favorite = (android.widget.ImageView) bindings[2];
        this.favorite.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.share = (android.widget.ImageView) bindings[3];
        this.share.setTag(null);
        this.title = (android.widget.TextView) bindings[4];

        this.webView = (android.webkit.WebView) bindings[5];
        // setRootTag links the root view to this binding, then invalidateAll schedules a first
        // full pass, so the icons are bound once even if setListener is never called (with null
        // handlers in that case).
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because executeBindings tests 0x3, which covers both this
            // bit and the listener bit.
            mDirtyFlags = 0x2L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not yet consumed a change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the listener, and a value of another type fails the cast with
        // ClassCastException; unknown ids return false so the caller knows nothing was set.
        switch (variableId) {
        case 1  :
            setListener((ArticleFragment) variable);

            return true;

        default :
            return false;
        }
    }

    public void setListener(ArticleFragment Listener) {
        // Only the dirty bit is guarded by the lock, not the field write; executeBindings reads
        // the field after taking its snapshot of the bits.
        this.mListener = Listener;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Notifies observers of property 1, then requestRebind schedules executeBindings; several
        // setListener calls before that pass runs collapse into one pass that uses the last
        // fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ArticleFragment getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is ignored.
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a setListener that
            // lands during this pass sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        final ArticleFragment ArticleFragmentPresenter = mListener;

        android.view.View.OnClickListener ArticleFragmentCloseClickedAndroidViewViewOnClickListener = null;

        android.view.View.OnClickListener ArticleFragmentFavoriteClickedAndroidViewViewOnClickListener = null;

        android.view.View.OnClickListener ArticleFragmentShareClickedAndroidViewViewOnClickListener = null;

        // Wrappers are created only when a fragment exists, then cached in the fields and reused
        // on later passes, with setValue repointing them at the current fragment. Example:
        // setListener(null) sets 0x1, this block is skipped, the locals stay null, and the three
        // setOnClickListener calls below remove the click handlers.
        if (((dirtyFlags & 0x3) != 0) && (ArticleFragmentPresenter != null)) {
            ArticleFragmentCloseClickedAndroidViewViewOnClickListener
                    = (mArticleFragmentCloseClickedAndroidViewViewOnClickListener == null) ? (mArticleFragmentCloseClickedAndroidViewViewOnClickListener
                    = new FragmentArticleBinding.OnClickListenerImpl())
                    : mArticleFragmentCloseClickedAndroidViewViewOnClickListener;

            ArticleFragmentCloseClickedAndroidViewViewOnClickListener = mArticleFragmentCloseClickedAndroidViewViewOnClickListener
                                                                                .setValue(ArticleFragmentPresenter);

            ArticleFragmentFavoriteClickedAndroidViewViewOnClickListener
                    = (mArticleFragmentFavoriteClickedAndroidViewViewOnClickListener == null) ? (mArticleFragmentFavoriteClickedAndroidViewViewOnClickListener
                    = new FragmentArticleBinding.OnClickListenerImpl1())
                    : mArticleFragmentFavoriteClickedAndroidViewViewOnClickListener;

            ArticleFragmentFavoriteClickedAndroidViewViewOnClickListener
                    = mArticleFragmentFavoriteClickedAndroidViewViewOnClickListener.setValue(ArticleFragmentPresenter);

            ArticleFragmentShareClickedAndroidViewViewOnClickListener
                    = (mArticleFragmentShareClickedAndroidViewViewOnClickListener == null) ? (mArticleFragmentShareClickedAndroidViewViewOnClickListener
                    = new FragmentArticleBinding.OnClickListenerImpl2())
                    : mArticleFragmentShareClickedAndroidViewViewOnClickListener;

            ArticleFragmentShareClickedAndroidViewViewOnClickListener
                    = mArticleFragmentShareClickedAndroidViewViewOnClickListener.setValue(ArticleFragmentPresenter);
        }

        // Runs on the listener bit or a full invalidate, and applies whatever the block above
        // produced, including null.
        if ((dirtyFlags & 0x3) != 0) {
            this.close.setOnClickListener(ArticleFragmentCloseClickedAndroidViewViewOnClickListener);
            this.favorite.setOnClickListener(ArticleFragmentFavoriteClickedAndroidViewViewOnClickListener);
            this.share.setOnClickListener(ArticleFragmentShareClickedAndroidViewViewOnClickListener);
        }
    }

    public static FragmentArticleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_article and builds this binding; attachToRoot has the
        // usual LayoutInflater meaning.
        return (FragmentArticleBinding) DataBindingUtil.<FragmentArticleBinding>inflate(inflater,
                R.layout.fragment_article, root, attachToRoot, bindingComponent);
    }

    public static FragmentArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no layout params from a container are
        // applied, then passes the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_article, null, false), bindingComponent);
    }

    public static FragmentArticleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_article_0 from the layout; any other view is
        // rejected with RuntimeException before a binding is constructed.
        if (!"layout/fragment_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentArticleBinding(bindingComponent, view);
    }

    /**
     * Click wrapper for the close icon: it holds the fragment and forwards each click, with the
     * clicked view, to closeClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ArticleFragment value;

        /**
         * Returns this for a non-null fragment and null otherwise, so the caller gets no listener
         * to install when there is no target.
         */
        public OnClickListenerImpl setValue(ArticleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeClicked(arg0);
        }
    }

    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to favoriteClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ArticleFragment value;

        public OnClickListenerImpl1 setValue(ArticleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.favoriteClicked(arg0);
        }
    }

    /**
     * Same shape again, forwarding clicks to shareClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ArticleFragment value;

        public OnClickListenerImpl2 setValue(ArticleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClicked(arg0);
        }
    }
}
