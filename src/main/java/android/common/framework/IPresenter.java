package android.common.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Presenter Interface.
 */
public interface IPresenter<V extends IView> {
    /**
     * Attach view on Presenter.
     *
     * @param mvpView View actual view
     */
    void attachView(@NonNull V mvpView);

    /**
     * Detach view on Presenter.
     */
    void detachView();

    /**
     * Handles registering listeners from Android framework
     */
    void registerListeners();

    /**
     * Called during activity/fragment stopping. Use for unregistering listeners.
     */
    void unregisterListeners();

    /**
     * Restore presenter state from bundle
     *
     * @param savedState bundle from application
     */
    void restoreState(@Nullable final Bundle savedState);

    /**
     * Saves the state of presenter to bundle
     *
     * @param outState bundle from application
     */
    void saveState(@NonNull final Bundle outState);
}
