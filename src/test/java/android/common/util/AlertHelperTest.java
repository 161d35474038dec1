/*
 * Shows dialogs through AlertHelper's overloads and checks their text, their buttons, what each
 * click reports and whether Back closes them. Each click is idled on the main looper before the
 * test checks whether the dialog closed. The latest helper fetches the newest dialog and asserts
 * that it shows an OK button.
 */
package android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.bridedor.everystudent.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertHelperTest {

    private final List<Integer> clicks = new ArrayList<>();
    /**
     * Records the which argument of each click, so the test can tell which button reached the
     * listener.
     */
    private final DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);

    @Test
    public void messagesShowOkAndCancelAndCloseOnlyThroughThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertHelper.showMessage(activity, "Title", "Message", listener, listener);
        AlertDialog dialog = latest();
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // With both listeners given, Back leaves the dialog open; only a button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal that the click posted before checking that the dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        AlertHelper.showMessage(activity, R.string.app_name, listener, listener);
        dialog = latest();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click per dialog: positive from the first dialog, then negative from the second,
        // both through the same listener.
        assertEquals(java.util.Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);

        // The title-only message has OK alone and Back closes it.
        AlertHelper.showMessage(activity, R.string.app_name);
        dialog = latest();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    /**
     * Every dialog fetched here must be showing and must have a visible positive button.
     */
    private static AlertDialog latest() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        return dialog;
    }
}
