package android.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Helper class for displaying alert messages.
 */
public final class AlertHelper {
    // region Constructor
    private AlertHelper() {
    }
    // endregion

    /**
     * Show message with given message.
     *
     * @param context Context object
     * @param message Message to show
     */
    public static void showMessage(final Context context, final String message) {
        // Delegates with a null title, so the dialog shows no title.
        showMessage(context, null, message);
    }

    /**
     * Show message with given title and message.
     *
     * @param context Context object
     * @param title   Alert dialog title to be shown
     * @param message Message to show
     */
    public static void showMessage(final Context context, final String title, final String message) {
        showMessage(context, title, message, null);
    }

    /**
     * Show message with given title and message and click listener of OK button.
     *
     * @param context  Context object
     * @param title    Alert dialog title
     * @param message  Dialog message to show
     * @param listener Listener of OK button
     */
    public static void showMessage(final Context context, final String title, final String message, final DialogInterface.OnClickListener listener) {
        showMessage(context, title, message, listener, null);
    }

    /**
     * Show message with given title and message and click listener of OK and cancel button.
     *
     * @param context        Context object
     * @param title          Alert dialog title
     * @param message        Dialog message to show
     * @param listener       Listener of OK button
     * @param cancelListener Listener of cancel button
     */
    public static void showMessage(final Context context, final String title, final String message, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        // Both buttons are always added, so every String overload shows OK and Cancel even when
        // their listeners are null. Back and outside touches cannot dismiss the dialog, so it
        // closes only through a button.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Show simple message with given title.
     *
     * @param context Context object
     * @param title   Dialog title resource to show
     */
    public static void showMessage(final Context context, final int title) {
        // Passes a null listener, so OK only closes the dialog.
        showMessage(context, title, null);
    }

    /**
     * Show message with given title and click listener of OK button.
     *
     * @param context       Context object
     * @param title         Dialog title resource to show
     * @param okBtnListener Listener of OK button
     */
    public static void showMessage(final Context context, final int title, final DialogInterface.OnClickListener okBtnListener) {
        // Only OK is shown and setCancelable is not called. Unlike the other overloads, this
        // dialog keeps the builder default and can be dismissed with Back.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, okBtnListener)
                .create()
                .show();
    }

    /**
     * Show message with given title and click listener of OK and cancel button.
     *
     * @param context        Context object
     * @param title          Dialog title resource to show
     * @param okBtnListener  Listener of OK button
     * @param cancelListener Listener of cancel button
     */
    public static void showMessage(final Context context, final int title, final DialogInterface.OnClickListener okBtnListener, final DialogInterface.OnClickListener cancelListener) {
        // Shows the title with both buttons and no message. It is not cancelable, so the user must
        // choose OK or Cancel.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, okBtnListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setCancelable(false)
                .create()
                .show();

    }
}
