/*
 * Walks the subscription screen of one special from opening to subscribing. SubscriptionActivity
 * is built from the intent its own start method makes. It shows the special's article title and
 * invitation page, and renders a tick image in the hint where the string has its "$tick" marker.
 * Subscribing stores a Subscriptions row, schedules an alarm for NotificationPublisher one period
 * ahead and sends an event hit. It then starts the pages screen and finishes.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.view.NotificationPublisher;
import org.bridedor.everystudent.view.SubscriptionActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class SubscribeTest extends AppCase {

    @Test
    public void subscribeStoresTheRowSchedulesTheFirstMessageAndOpensThePages() {
        Special special = special("Spiritual Adventure Pack");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubscriptionActivity.start(from, special);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, nextStarted(from)).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();

        assertEquals("Spiritual Adventure", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(special.getInvitationLink(), shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        Spanned hint = (Spanned) ((TextView) activity.findViewById(R.id.hint)).getText();
        // The image span starts at the marker's index in the raw string, so the image sits where
        // the marker was, and the marker text itself is gone.
        int tick = activity.getString(R.string.special_offer_tag).indexOf("$tick");
        ImageSpan[] images = hint.getSpans(0, hint.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(tick, hint.getSpanStart(images[0]));
        assertEquals(-1, hint.toString().indexOf("$tick"));

        // Taken before the click so the alarm time can be bounded on both sides.
        long before = System.currentTimeMillis();
        clickText(screen, "Subscribe");

        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(database(), "Subscriptions", "title=?",
                new String[]{special.getTitle()}));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger lies between the time before the click plus one period and now plus one
        // period, so the period is counted from the moment of subscribing.
        assertTrue(alarm.getTriggerAtMs() >= before + special.getPeriodInMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + special.getPeriodInMillis());
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), broadcast.getComponent().getClassName());

        String hit = hits().get(hits().size() - 1).msg;
        assertTrue(hit, hit.contains("action=Subscribe to Spiritual Adventure Pack") && hit.contains("type=event"));

        Intent pages = nextStarted(activity);
        assertEquals(SubscriptionArticlesActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(special.getTitle(), pages.getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
        assertEquals(special.getArticleTitle(), pages.getStringExtra(SubscriptionArticlesActivity.ARTICLE_TITLE_KEY));
        // The subscription screen finishes after starting the pages screen, so Back does not
        // return to it.
        assertTrue(activity.isFinishing());
    }
}
