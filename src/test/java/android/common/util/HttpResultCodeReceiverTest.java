/*
 * Checks how HttpResultCodeReceiver maps status codes to its listener: 200 is the only ok, and
 * every other code, 204 among them, is an error carrying that status. Results are also delivered
 * through a copy made by a Parcel round trip, and results sent before any listener are held until
 * one is set.
 */
package android.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpResultCodeReceiverTest {

    private final List<String> results = new ArrayList<>();
    private final HttpResultCodeReceiver.HttpResultCodeListener listener = new HttpResultCodeReceiver.HttpResultCodeListener() {
        @Override
        public void responseOk() {
            results.add("ok");
        }

        @Override
        public void responseError(int status) {
            results.add("error " + status);
        }
    };

    @Test
    public void onlyStatus200IsOkAlsoAfterAParcelRoundTrip() {
        HttpResultCodeReceiver receiver = new HttpResultCodeReceiver();
        receiver.setListener(listener);
        receiver.sendResponseCode(200);
        // 204 is still an error: ok means exactly 200, not any 2xx code.
        receiver.sendResponseCode(204);

        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy is made through CREATOR after rewinding the parcel, and its results still reach
        // the listener.
        HttpResultCodeReceiver copy = HttpResultCodeReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.sendResponseCode(200);
        copy.sendResponseCode(404);
        // Runs deliveries that were posted to the main thread before checking the whole sequence.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ok", "error 204", "ok", "error 404"), results);
    }

    @Test
    public void resultsSentWithoutAListenerWaitForOne() {
        HttpResultCodeReceiver receiver = new HttpResultCodeReceiver();
        receiver.sendResponseCode(500);
        receiver.sendResponseCode(200);
        shadowOf(Looper.getMainLooper()).idle();
        // With no listener set, nothing is delivered, even after idling.
        assertEquals(0, results.size());

        receiver.setListener(listener);
        // Setting a listener delivers the held results at once, in the order they were sent, with
        // no idle needed.
        assertEquals(Arrays.asList("error 500", "ok"), results);
        receiver.setListener(null);
        receiver.sendResponseCode(200);
        shadowOf(Looper.getMainLooper()).idle();
        // After the listener is cleared, a new result does not reach the old one.
        assertEquals(2, results.size());
    }
}
