/*
 * Carries an HTTP status code as a result code through a parcelable receiver and turns it into a
 * listener callback. 200 (HTTP_OK) calls responseOk, and any other code, such as 404, calls
 * responseError with that code.
 */
package android.common.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.os.StackedResultReceiver;

import java.net.HttpURLConnection;

public class HttpResultCodeReceiver extends StackedResultReceiver<HttpResultCodeReceiver.HttpResultCodeListener> {

    public interface HttpResultCodeListener {
        void responseOk();
        void responseError(int status);
    }

    /**
     * Unparcelling goes through the Parcel constructor, which hands the parcel to the superclass.
     */
    public static final Parcelable.Creator<HttpResultCodeReceiver> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newReceiverArray(size);
        }

        public HttpResultCodeReceiver readFromParcel(Parcel s) {
            return new HttpResultCodeReceiver(s);
        }

        public HttpResultCodeReceiver[] newReceiverArray(int size) {
            return new HttpResultCodeReceiver[size];
        }
    };

    public HttpResultCodeReceiver(){}

    public HttpResultCodeReceiver(Parcel parcel) {
        super(parcel);
    }

    @Override
    protected void onHandleResult(@NonNull HttpResultCodeListener listener, int status, Bundle resultData) {
        if (status == HttpURLConnection.HTTP_OK) {
            listener.responseOk();
        } else {
            listener.responseError(status);
        }
    }

    public void sendResponseCode(int status){
        // The status becomes the result code and the bundle is always empty, so onHandleResult
        // receives no extra data.
        send(status, Bundle.EMPTY);
    }
}
