/*
 * Base presenter that holds its view only through a weak reference, so the presenter never keeps
 * the view alive. attachView stores the reference, detachView drops it, and getView returns null
 * after detaching or once the view is collected. The listener and state hooks are empty defaults
 * for subclasses to override.
 */
package android.common.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class Presenter<V extends IView> implements IPresenter<V> {
    @Nullable
    private WeakReference<V> viewReference;

    @Override
    public void attachView(@NonNull final V mvpView) {
        viewReference = new WeakReference<V>(mvpView);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void detachView() {
        if (viewReference != null && viewReference.get() != null) {
            viewReference.clear();
        }
        // Runs even when the referent was already collected, so a stale empty reference never
        // lingers after detaching.
        viewReference = null;
    }

    public boolean isViewAttached() {
        return viewReference != null && viewReference.get() != null;
    }

    @Nullable
    public V getView() {
        return viewReference != null && viewReference.get() != null ? viewReference.get() : null;
    }

    @Override
    public void restoreState(@Nullable final Bundle savedState) {

    }

    @Override
    public void saveState(@NonNull final Bundle outState) {

    }
}
