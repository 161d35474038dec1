/*
 * Binds the open-article layout: a linear root, three image buttons for close, favorite and share,
 * a title text and a web view. The one variable is the listener, an OpenArticleActivity set
 * through setListener or through setVariable with id 1. Setting it raises dirty bit 0x1 and
 * requests a rebind. executeBindings then points three cached click-listener wrappers, one per
 * button, at that listener and installs them. When the listener is null, it installs null on all
 * three buttons instead. Bit 0x2 marks a full invalidation, and the mask 0x3 tests both bits
 * together.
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

public class ActivityOpenArticleBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Only the title and the web view are found by id, in slots 4 and 5. Slots 1 to 3, the
        // buttons, have no entry here, so mapBindings fills them another way, and slot 0 is the
        // root.
        viewsWithIds.put(org.bridedor.everystudent.R.id.title, 4);
        viewsWithIds.put(org.bridedor.everystudent.R.id.web_view, 5);
    }

    /**
     * Bit 0x1 means the listener changed, and bit 0x2 means invalidateAll ran. The starting value
     * of -1 is replaced by 0x2 in the constructor.
     */
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView close;
    public final android.widget.ImageView favorite;
    public final android.widget.ImageView share;
    public final android.widget.TextView title;
    public final android.webkit.WebView webView;

    public ActivityOpenArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5, as used by the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.close = ((android.widget.ImageView) bindings[1]);
        // Tags are cleared on the four views that have no id entry: the three buttons and the
        // root.
        this.close.setTag(null);
        this.favorite = ((android.widget.ImageView) bindings[2]);
        this.favorite.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.share = ((android.widget.ImageView) bindings[3]);
        this.share.setTag(null);
        this.title = ((android.widget.TextView) bindings[4]);
        this.webView = ((android.webkit.WebView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending listener bit with 0x2. The pass still
                // rewires the buttons, because executeBindings tests 0x3 and reads the current
                // mListener.
                dirtyFlags = 0x2L;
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
        // Id 1 is the listener variable. The cast throws ClassCastException for an object of any
        // other type, and an unknown id returns false with nothing changed.
        switch(variableId) {
            case 1 :
                setListener((org.bridedor.everystudent.view.OpenArticleActivity) variable);
                return true;
        }
        return false;
    }

    public void setListener(@Nullable org.bridedor.everystudent.view.OpenArticleActivity listener) {
        // The field is written before the lock is taken. Bit 0x1 is then added with |=, so a
        // pending 0x2 survives.
        this.mListener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id that setVariable accepts. It then
        // schedules the rebind that applies the new click listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public org.bridedor.everystudent.view.OpenArticleActivity getListener() {
        return mListener;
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
            // The flags are snapshotted and cleared under the lock. A setListener call that
            // arrives while bindings run sets a fresh bit and leads to another pass, so the change
            // is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerCloseClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = null;
        // Read once into a local, so all three buttons are wired to the same listener in this
        // pass.
        org.bridedor.everystudent.view.OpenArticleActivity listener = mListener;
        android.view.View.OnClickListener androidViewViewOnClickListenerShareClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerFavoriteClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = null;

        // With either bit set, a non-null listener yields three wrappers. A null listener leaves
        // all three locals null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each wrapper is created the first time it is needed and reused afterwards. setValue
            // points it at the current listener and returns the wrapper itself.
            if (listener != null) {
                // read listener::closeClicked
                androidViewViewOnClickListenerCloseClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = (((closeClickListener == null) ? (closeClickListener = new OnClickListenerImpl()) : closeClickListener).setValue(listener));
                // read listener::favoriteClicked
                androidViewViewOnClickListenerFavoriteClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = (((favoriteClickListener == null) ? (favoriteClickListener = new OnClickListenerImpl1()) : favoriteClickListener).setValue(listener));
                // read listener::shareClicked
                androidViewViewOnClickListenerShareClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull = (((shareClickListener == null) ? (shareClickListener = new OnClickListenerImpl2()) : shareClickListener).setValue(listener));
            }
        }
        // Uses the same mask as above, so every pass with any bit set rewires the buttons. A null
        // local removes that button's click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.close.setOnClickListener(androidViewViewOnClickListenerCloseClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull);
            this.favorite.setOnClickListener(androidViewViewOnClickListenerFavoriteClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull);
            this.share.setOnClickListener(androidViewViewOnClickListenerShareClickedAndroidViewViewMListenerAndroidViewOnClickListenerNull);
        }
    }
    @NonNull
    public static ActivityOpenArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOpenArticleBinding)DataBindingUtil.<ActivityOpenArticleBinding>inflate(inflater, org.bridedor.everystudent.R.layout.activity_open_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOpenArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind, which throws if the root lacks
        // this layout's marker tag.
        return bind(inflater.inflate(org.bridedor.everystudent.R.layout.activity_open_article, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOpenArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that reports the tag found.
        if (!"layout/activity_open_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOpenArticleBinding(bindingComponent, view);
    }
    /**
     * The current listener. It is written only in setListener and read by executeBindings and
     * getListener.
     */
    private org.bridedor.everystudent.view.OpenArticleActivity mListener;
    /**
     * Lazily created wrappers, one per button. They are kept across passes, so setOnClickListener
     * receives the same object each time.
     */
    private OnClickListenerImpl closeClickListener;
    private OnClickListenerImpl1 favoriteClickListener;
    private OnClickListenerImpl2 shareClickListener;
    /**
     * Forwards a click to closeClicked on the held listener, passing the view that was clicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private org.bridedor.everystudent.view.OpenArticleActivity value;
        public OnClickListenerImpl setValue(org.bridedor.everystudent.view.OpenArticleActivity value) {
            this.value = value;
            // Returns null for a null value, so the button ends up with no click listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is installed, because executeBindings calls
            // setValue only with a non-null listener.
            this.value.closeClicked(arg0);
        }
    }
    /**
     * Same pattern as the close wrapper, but it forwards to favoriteClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private org.bridedor.everystudent.view.OpenArticleActivity value;
        public OnClickListenerImpl1 setValue(org.bridedor.everystudent.view.OpenArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.favoriteClicked(arg0);
        }
    }
    /**
     * Same pattern again, forwarding to shareClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private org.bridedor.everystudent.view.OpenArticleActivity value;
        public OnClickListenerImpl2 setValue(org.bridedor.everystudent.view.OpenArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClicked(arg0);
        }
    }
}
