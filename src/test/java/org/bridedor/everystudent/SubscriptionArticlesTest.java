/*
 * Covers SubscriptionArticlesActivity, the list of pages a special has delivered so far. The first
 * test seeds two subscriptions, a notification and two favorites, then checks the page list, the
 * new labels driven by the viewed column, and the countdown. It then checks that unsubscribing
 * removes only this special's row, notification, alarm and page favorite. The second test checks a
 * special whose pages have all been sent. Rows are written straight into the database by helpers,
 * and the unsubscribe dialog is taken as the latest dialog Robolectric saw.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.NotificationPublisher;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class SubscriptionArticlesTest extends AppCase {

    private static final String ADVENTURE = "Spiritual Adventure Pack";

    @Test
    public void pagesAreListedOpenedAndTheSpecialIsUnsubscribedAfterConfirmation() {
        // Two days into a special that sends a page every 2 days: pages 1 and 2, the next in 2 days.
        subscribe(ADVENTURE, 2, "1;");
        // A second special keeps its own alarm.
        subscribe("See God in Gospel of John", 0, "");
        // A notification for this special is posted so its removal on unsubscribe can be seen.
        NotificationPublisher.showNotification(context(), special(ADVENTURE), 2);
        // One favorite is a page of this special and one is a regular article; only the page is
        // expected to go when unsubscribing.
        addFavorite("Spiritual Adventure #1", "file:///android_asset/site/DoneSpecial/adventure/adventure1.html");
        addFavorite("Who is God?", "file:///android_asset/site/god.html");
        SubscriptionArticlesActivity activity = open(ADVENTURE);
        View screen = activity.getWindow().getDecorView();

        assertEquals("Spiritual Adventure", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView pages = activity.findViewById(R.id.recycler_view);
        assertEquals(2, pages.getChildCount());
        assertEquals("Spiritual Adventure #1", text(pages.getChildAt(0), R.id.text_view));
        // Page 1 is already listed in viewed ("1;"), so it has no new label; page 2 is not, so it
        // shows one.
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.new_label).getVisibility());
        assertEquals(View.VISIBLE, pages.getChildAt(1).findViewById(R.id.new_label).getVisibility());
        assertEquals("Next message in", text(screen, R.id.label1));
        // Two days in with a page every 2 days, the next page is 2 days away.
        assertEquals("2 days", text(screen, R.id.days_left));

        clickText(screen, "Spiritual Adventure #2");
        // Opening page 2 adds it to viewed, giving "1;2;".
        assertEquals("1;2;", viewed(ADVENTURE));
        Intent intent = nextStarted(activity);
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        Article article = Parcels.unwrap(intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY));
        assertEquals("Spiritual Adventure #2", article.getTitle());
        assertEquals("file:///android_asset/site/DoneSpecial/adventure/adventure2.html", article.getLink());

        // Switching receive off asks first: no turns it back on and keeps the subscription.
        SwitchCompat receive = activity.findViewById(R.id.receive_switch);
        // Unchecking the switch shows the confirmation dialog rather than unsubscribing at once.
        receive.setChecked(false);
        answer(R.string.dialog_unsubscribe, R.id.no);
        // Answering no turns the switch back on.
        assertTrue(receive.isChecked());
        assertEquals("1;2;", viewed(ADVENTURE));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, notifications.size());
        // Two alarms, one for each subscribed special.
        assertEquals(2, alarms.getScheduledAlarms().size());
        receive.setChecked(false);
        answer(R.string.dialog_unsubscribe, R.id.yes);
        // The Subscriptions row is gone, so viewed() finds no row and returns null.
        assertNull(viewed(ADVENTURE));
        assertEquals(1, DatabaseUtils.queryNumEntries(database(), "Favorites"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database(), "Favorites", "title=?", new String[]{"Who is God?"}));
        assertEquals(0, notifications.size());
        // Only the other special's alarm is left.
        assertEquals(1, alarms.getScheduledAlarms().size());
        String hit = hits().get(hits().size() - 1).msg;
        assertTrue(hit, hit.contains("action=Unsubscribe from " + ADVENTURE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFullSpecialHasNoCountdownAndCloseFinishes() {
        // Ten days in is more than this special needs to send all its pages, so two pages are
        // listed and there is no countdown.
        subscribe("The Spiritual Starter Kit", 10, "");
        SubscriptionArticlesActivity activity = open("The Spiritual Starter Kit");
        View screen = activity.getWindow().getDecorView();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals("No more articles", text(screen, R.id.label1));
        assertEquals(View.GONE, activity.findViewById(R.id.days_left).getVisibility());

        clickText(screen, "Close");
        assertTrue(activity.isFinishing());
    }

    private static SubscriptionArticlesActivity open(String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The pages screen is started with the special's title and its article title, both taken
        // from the catalogue.
        SubscriptionArticlesActivity.start(from, title, special(title).getArticleTitle());
        SubscriptionArticlesActivity activity =
                Robolectric.buildActivity(SubscriptionArticlesActivity.class, nextStarted(from)).setup().get();
        idle();
        return activity;
    }

    private static void answer(int question, int button) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findViewById on the title view finds that view itself, so text() reads the dialog title,
        // which must match the question string.
        assertEquals(context().getString(question), text(dialog.findViewById(R.id.title), R.id.title));
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void addFavorite(String title, String link) {
        ContentValues favorite = new ContentValues();
        favorite.put("title", title);
        favorite.put("link", link);
        database().insert("Favorites", null, favorite);
    }

    private static String viewed(String title) {
        Cursor row = database().query("Subscriptions", new String[]{"viewed"}, "title=?", new String[]{title}, null, null, null);
        // moveToFirst is false when no row matches, so an unsubscribed special gives null.
        String viewed = row.moveToFirst() ? row.getString(0) : null;
        row.close();
        return viewed;
    }

    /**
     * Reads the text of the TextView with that id under root; root itself matches when it has that
     * id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
