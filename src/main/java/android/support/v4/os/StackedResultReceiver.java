package android.support.v4.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

/**
 * A ResultReceiver that hands each result to its listener on the main thread. Results that come
 * while no listener is set are stacked and handed over, in the order they came, once one is set.
 * A copy read from a Parcel sends its results back to the original receiver.
 *
 * @param <T> the listener type
 */
public abstract class StackedResultReceiver<T> extends ResultReceiver {

    private T listener;
    private final ArrayList<Integer> stackedCodes = new ArrayList<>();
    private final ArrayList<Bundle> stackedData = new ArrayList<>();

    public StackedResultReceiver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public StackedResultReceiver(Parcel in) {
        super(in);
    }

    /**
     * Sets the listener, or detaches it with null, and hands it the stacked results.
     */
    public void setListener(@Nullable T listener) {
        this.listener = listener;
        if (listener != null) {
            for (int i = 0; i < stackedCodes.size(); i++) {
                onHandleResult(listener, stackedCodes.get(i), stackedData.get(i));
            }
            stackedCodes.clear();
            stackedData.clear();
        }
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            onHandleResult(listener, resultCode, resultData);
        } else {
            stackedCodes.add(resultCode);
            stackedData.add(resultData);
        }
    }

    protected abstract void onHandleResult(@NonNull T listener, int resultCode, Bundle resultData);
}
