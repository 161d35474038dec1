package android.common.framework;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Class for handling MVP Fragments.
 * Forces all fragments to have UI and P counterparts.
 * UI part in this case {@link android.common.framework.ViewFragment} {@link android.support.v4.app.Fragment}.
 * P part in this case {@link android.common.framework.IPresenter} for exact UI part.
 *
 * @param <V> {@link android.common.framework.IView} View part of component
 * @param <P> {@link android.common.framework.IPresenter} Presenter part of component
 */
public abstract class ViewFragment<V extends IView, P extends IPresenter<V>> extends Fragment implements IView {
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs before onCreate, so the presenter already has its view when restoreState is called.
        // getPresenter and getMVPView must therefore return non-null objects as early as onAttach.
        getPresenter().attachView(getMVPView());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, so restoreState must accept null.
        getPresenter().restoreState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so listeners are active only while the fragment is started.
        getPresenter().registerListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().unregisterListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getPresenter().detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().saveState(outState);
    }

    /**
     * Return view part of component
     *
     * @return v {@link android.common.framework.IView}
     */
    @NonNull
    public abstract V getMVPView();

    /**
     * Return presenter part of component
     *
     * @return p {@link android.common.framework.IPresenter}
     */
    @NonNull
    public abstract P getPresenter();
}
