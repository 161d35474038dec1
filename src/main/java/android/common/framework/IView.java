package android.common.framework;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Base view interface.
 */
public interface IView {
    /**
     * Get {@link Context} which can be used even inside Presenters.
     *
     * @return {@link Context}
     */
    @NonNull
    Context getContext();
}
