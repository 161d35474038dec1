/*
 * Drives NotificationPublisher as the alarm would. The broadcast scheduled by subscribe() is
 * captured and its alarm cancelled. The broadcast is then sent again with its start time moved
 * back to choose which page is due. A due page posts a notification under the special's id whose
 * tap opens MainActivity, then ArticleActivity on that page; unless that page is the last, one new
 * alarm is scheduled. Opening the article from the notification records the page in the viewed
 * column of the Subscriptions row.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.NotificationPublisher;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppCase {

    private static final String JOHN = "See God in Gospel of John";

    @Test
    public void theAlarmPostsTheNewMessageAndSchedulesTheNextUntilAllPagesAreDelivered() throws Exception {
        // The receiver must be declared in the manifest for the alarm broadcast to reach it.
        assertNotNull(context().getPackageManager().getReceiverInfo(new ComponentName(context(), NotificationPublisher.class), 0));
        Special special = special(JOHN);
        subscribe(JOHN, 0, "");
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        PendingIntent alarm = alarms.getNextScheduledAlarm().operation;
        Intent broadcast = shadowOf(alarm).getSavedIntent();
        // The subscription's alarm is cancelled, so the scheduled count afterwards shows only what
        // the broadcast itself schedules.
        alarmManager.cancel(alarm);

        // Three days into a special of four daily pages: page 3 is new, page 4 still to come.
        broadcast.putExtra(NotificationPublisher.TIME_KEY, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2) - 1000);
        context().sendBroadcast(broadcast);
        idle();
        assertEquals(1, alarms.getScheduledAlarms().size());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is stored under the special's id, so a later page of the same special
        // replaces it.
        Notification notification = notifications.getNotification(special.getId());
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(JOHN, notification.extras.getString(Notification.EXTRA_TEXT));
        // The back stack leads from the article to its parent, MainActivity.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, stack.length);
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent open = stack[1];
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra(ArticleActivity.SPECIAL_ARTICLE_NUMBER_KEY, 0));
        assertEquals(JOHN, ((Special) Parcels.unwrap(open.getParcelableExtra(ArticleActivity.SPECIAL_KEY))).getTitle());
        // Another special's notification leaves this one's tap working.
        NotificationPublisher.showNotification(context(), special("Spiritual Adventure Pack"), 1);
        assertFalse(shadowOf(notification.contentIntent).isCanceled());

        // The notification opens page 3 and marks it viewed.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        idle();
        assertEquals("Gospel of John #3", ((TextView) article.findViewById(R.id.title)).getText().toString());
        // Viewed holds page numbers, each followed by a semicolon, so page 3 alone reads "3;".
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(database(), "Subscriptions", "title=? AND viewed=?",
                new String[]{JOHN, "3;"}));

        // The last page schedules nothing more.
        alarmManager.cancel(alarm);
        // Ten days back puts all four daily pages past due, so page 4 is sent and no further alarm
        // is set.
        broadcast.putExtra(NotificationPublisher.TIME_KEY, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10));
        context().sendBroadcast(broadcast);
        idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // Index 1 of the saved stack is the article intent; index 0 is MainActivity.
        Intent last = shadowOf(notifications.getNotification(special.getId()).contentIntent).getSavedIntents()[1];
        assertEquals(4, last.getIntExtra(ArticleActivity.SPECIAL_ARTICLE_NUMBER_KEY, 0));
    }
}
