/*
 * Schedules, shows and cancels reminder notifications for a subscribed special, using the
 * special's id both as the alarm request code and as the notification id. scheduleNotification
 * sets an alarm one period ahead that broadcasts back to this receiver with the special and the
 * subscription date. onReceive rebuilds a Subscription from those extras and shows a notification
 * for the current article number. It then schedules the next alarm unless the current size equals
 * the subscription's full size. cancelAllNotifications removes both the shown notification and the
 * pending alarm.
 */
package org.bridedor.everystudent.view;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import java.util.Calendar;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.model.Subscription;
import org.parceler.Parcels;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Extra keys shared by the scheduling intents and onReceive, so both sides must use the same
     * ones.
     */
    public static String SPECIAL_KEY = "special";
    public static String TIME_KEY = "time";

    public static void scheduleNotification(Context context, Special special, long subscriptionDate) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(SPECIAL_KEY, Parcels.wrap(special));
        intent.putExtra(TIME_KEY, subscriptionDate);

        // Pending intents are matched by component and request code, not extras, so the special's
        // id keeps one per special; FLAG_UPDATE_CURRENT replaces its extras with the latest.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, special.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The alarm fires one period after now, not after the subscription date; RTC_WAKEUP wakes
        // the device if it sleeps, and the date carried in the extras lets each firing recompute
        // progress.
        alarmManager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + special.getPeriodInMillis(), pendingIntent);
    }

    public static void cancelScheduledNotification(Context context, Special special, long subscriptionDate) {
        // Rebuilds an intent with the same component and the special's id as request code, so
        // AlarmManager.cancel matches the scheduled alarm; the extras here play no part in that
        // match.
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(SPECIAL_KEY, Parcels.wrap(special));
        intent.putExtra(TIME_KEY, subscriptionDate);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, special.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Special special = Parcels.unwrap(intent.getParcelableExtra(SPECIAL_KEY));
        // The date falls back to 0 when the extra is absent, and the third constructor argument is
        // passed as null.
        Subscription subscription = new Subscription(special, intent.getLongExtra(TIME_KEY, 0), null);

        showNotification(context, special, subscription.getCurrentSubscriptionSize());
        Log.d("Notification", "Notification Income");

        // Each delivery schedules the next one a period later, so the chain continues until the
        // current size equals the full size or the alarm is cancelled.
        if(subscription.getCurrentSubscriptionSize() != subscription.getSize()) {
            scheduleNotification(context, special, intent.getLongExtra(TIME_KEY, 0));
            Log.d("Notification", "Set new Alarm " + subscription.getCurrentSubscriptionSize());
        }
    }

    public static void showNotification(Context context, Special special, int subscriptionSize) {
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon);

        // The article number handed to ArticleActivity is the current subscription size computed
        // in onReceive.
        Intent openArticle = new Intent(context, ArticleActivity.class)
                .putExtra(ArticleActivity.SPECIAL_KEY, Parcels.wrap(special))
                .putExtra(ArticleActivity.SPECIAL_ARTICLE_NUMBER_KEY, subscriptionSize);

        // The parent stack makes back from the article lead to its declared parent; FLAG_ONE_SHOT
        // lets the pending intent be sent only once, and the special's id keeps another special's
        // notification from cancelling it.
        PendingIntent notificationIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(openArticle)
                .getPendingIntent(special.getId(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.new_message));
        builder.setContentText(special.getTitle());
        builder.setSmallIcon(R.drawable.notification_logo);
        builder.setLargeIcon(bm);
        builder.setContentIntent(notificationIntent);
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // With the special's id as notification id, a later notification for the same special
        // replaces the earlier one instead of adding a second.
        notificationManager.notify(special.getId(), notification);
        Log.d("Notification", "notification with id " + special.getId());
    }

    public static void cancelAllNotifications(Context context, Special special, long subscriptionDate) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(special.getId());
        Log.d("Notification", "cancel notification with id " + special.getId());

        cancelScheduledNotification(context, special, subscriptionDate);
    }
}
