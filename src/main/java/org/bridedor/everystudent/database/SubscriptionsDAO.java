/*
 * Keeps the set of subscribed specials in the Subscriptions table, ties each subscription to
 * scheduled notifications, and tracks which positions of a special have been viewed. The insert,
 * delete, check, update and load entry points each start an AsyncTask that runs one private SQLite
 * helper in doInBackground. onPostExecute then passes the result to a single-method listener on
 * the main thread. A row stores only the title, the creation time in milliseconds and a viewed
 * string, and the Special itself is looked up from ArticleHelper by title. Inserting schedules a
 * notification from that time; deleting cancels its notifications and also removes favorites whose
 * link contains the subscription's tag.
 */
package org.bridedor.everystudent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.NotificationPublisher;

public class SubscriptionsDAO {

    /**
     * The listener receives a Subscription rebuilt from the stored row, not the Special passed in,
     * and hears nothing if the title was already subscribed.
     */
    public static void insertAsync(Context context, Special special, SubscriptionInsertListener listener) {
        InsertSubscriptionTask task = new InsertSubscriptionTask(context, special, listener);
        task.execute();
    }

    /**
     * On success this also drops matching favorites and cancels notifications, so it is more than
     * a row delete.
     */
    public static void deleteAsync(Context context, Subscription subscription, SubscriptionDeleteListener listener) {
        DeleteSubscriptionTask task = new DeleteSubscriptionTask(context, subscription, listener);
        task.execute();
    }

    public static void isSubscriptionAsync(Context context, String title, IsSubscriptionListener listener) {
        IsSubscriptionTask task = new IsSubscriptionTask(context, title, listener);
        task.execute();
    }

    /**
     * Records position in the stored viewed string for this special's row, and gives no callback
     * if no row has its title.
     */
    public static void updateViewedAsync(Context context, Special special, int position, SubscriptionUpdateListener listener) {
        UpdateViewedTask task = new UpdateViewedTask(context, special, position, listener);
        task.execute();
    }

    public static void loadAll(Context context, SubscriptionLoadAllListener listener) {
        LoadAllSubscriptionsTask task = new LoadAllSubscriptionsTask(context, listener);
        task.execute();
    }

    /**
     * The given subscription, possibly null, becomes the task parameter; it is refreshed in place
     * when its row exists, and with null a new one is built.
     */
    public static void load(Subscription subscription, Context context, String title, SubscriptionLoadListener listener) {
        LoadSubscriptionTask task = new LoadSubscriptionTask(context, title, listener);
        task.execute(subscription);
    }

    private static long insertSubscription(Context context, Special special) {
        // The same timestamp is stored and handed to the scheduler, so a later delete cancels
        // using the date read back from the row.
        long date = Calendar.getInstance().getTimeInMillis();

        ContentValues values = new ContentValues();
        values.put("title", special.getTitle());
        values.put("date", date);

        // Returns -1 when the insert is rejected, for example by the UNIQUE title.
        long rowNum = DBHelper.getInstance(context).getWritableDatabase().insert("Subscriptions", null, values);
        // A failed insert, such as a title already subscribed, schedules nothing.
        if (rowNum != -1) {
            NotificationPublisher.scheduleNotification(context, special, date);
        }

        return rowNum;
    }

    private static int deleteSubscription(Context context, Subscription subscription) {
        String[] whereArg = {subscription.getTitle()};
        // Deletes by title, and the favorite cleanup and notification cancel below run only if a
        // row was removed.
        int results = DBHelper.getInstance(context).getWritableDatabase().delete("Subscriptions", "title=?", whereArg);
        if (results != 0) {
            // The % wildcards on both sides make any favorite link that contains the tag text
            // anywhere match.
            String[] likeArg = {"%" + subscription.getTag() + "%"};

            DBHelper.getInstance(context).getWritableDatabase().delete("Favorites", "link LIKE ?", likeArg);

            // Uses the date carried on the subscription, which came from the stored row that
            // insertSubscription also passed to the scheduler.
            NotificationPublisher.cancelAllNotifications(context, subscription, subscription.getDate());
        }

        return results;
    }

    /**
     * Public and synchronous: it runs the query on the caller's thread, unlike
     * isSubscriptionAsync.
     */
    public static boolean isSubscription(Context context, String title) {
        String[] whereArg = {title};
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Subscriptions", null, "title=?", whereArg, null, null, null, null);

        boolean result = results.moveToFirst();
        results.close();

        return result;
    }

    private static Subscription loadSubscription(Context context, String title, Subscription subscription) {
        String[] whereArg = {title};
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Subscriptions", null, "title=?", whereArg, null, null, null);

        // If no row has the title, the passed subscription comes back unchanged, which may be
        // null.
        if (results.moveToFirst()) {
            long date = results.getLong(results.getColumnIndex("date"));
            String viewed = results.getString(results.getColumnIndex("viewed"));
            if(subscription == null) {
                // The Special is found by title through ArticleHelper, so the row itself holds no
                // article content.
                subscription = new Subscription(ArticleHelper.getInstance().findSpecialByTitle(title), date, viewed);
            } else {
                // Refreshes an existing object in place, so whoever holds it sees the stored date
                // and viewed values.
                subscription.setSubscription(date, viewed);
            }
        }

        results.close();

        return subscription;
    }

    private static ArrayList<Subscription> loadSubscriptions(Context context) {
        // Sorted by title ascending, and an empty table yields an empty list.
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Subscriptions", null, null, null, null, null, "title ASC");
        ArrayList<Subscription> subscriptions = new ArrayList<>();

        if (results.moveToFirst()) {
            do {
                String title = results.getString(results.getColumnIndex("title"));
                long date = results.getLong(results.getColumnIndex("date"));
                String viewed = results.getString(results.getColumnIndex("viewed"));

                Subscription subscription = new Subscription(ArticleHelper.getInstance().findSpecialByTitle(title), date, viewed);
                subscriptions.add(subscription);
            } while (results.moveToNext());
        }

        results.close();

        return subscriptions;
    }

    /**
     * Read-modify-write: it loads the current viewed string, lets Subscription add the position,
     * and writes the result back. It returns the number of rows updated, which is 0 when the title
     * has no row.
     */
    private static int updateViewed(Context context, Special special, int position) {
        //read current viewed values and date
        String[] columns = {"viewed", "date"};
        String[] whereArg = {special.getTitle()};
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Subscriptions", columns, "title=?", whereArg, null, null, null);
        String viewed = null;
        // These defaults are used when no row exists, and the update below then matches nothing
        // and returns 0.
        long date = 0;
        if (results.moveToFirst()) {
            viewed = results.getString(results.getColumnIndex("viewed"));
            date = results.getLong(results.getColumnIndex("date"));
        }
        results.close();

        Subscription subscription = new Subscription(special, date, viewed);
        // Subscription decides how the position is merged and how the viewed string is formatted;
        // this method only round-trips it.
        subscription.addViewed(position);

        ContentValues values = new ContentValues();
        values.put("viewed", subscription.getViewedString());

        // Only the viewed column changes, and date is read solely to build the Subscription.
        return DBHelper.getInstance(context).getWritableDatabase().update("Subscriptions", values, "title=?", whereArg);
    }

    /**
     * One single-method listener per operation, each called on the main thread from onPostExecute.
     */
    public interface SubscriptionInsertListener {
        public void onSubscriptionInserted(Subscription subscription);
    }

    public interface SubscriptionDeleteListener {
        public void onSubscriptionDeleted(Subscription subscription);
    }

    public interface IsSubscriptionListener {
        public void onIsSubscription(boolean isSubscription);
    }

    public interface SubscriptionLoadAllListener {
        public void onSubscriptionsLoaded(ArrayList<Subscription> subscriptions);
    }

    public interface SubscriptionLoadListener {
        public void onSubscriptionLoaded(Subscription subscription);
    }

    public interface SubscriptionUpdateListener {
        public void onSubscriptionUpdated(Special special);
    }

    static class InsertSubscriptionTask extends AsyncTask<Void, Void, Subscription> {

        private Context appContext;
        private Special special;
        private SubscriptionInsertListener listener;

        public InsertSubscriptionTask(Context context, Special special, SubscriptionInsertListener listener) {
            this.appContext = context.getApplicationContext();
            this.special = special;
            this.listener = listener;
        }

        @Override
        protected Subscription doInBackground(Void... params) {
            return insertInBackground(params);
        }

        protected Subscription insertInBackground(Void... params) {
            long rowNum = insertSubscription(appContext, special);
            // Reloads the row rather than building the Subscription here, so the listener sees the
            // stored date and the default viewed value.
            return rowNum != -1 ? loadSubscription(appContext, special.getTitle(), null) : null;
        }

        @Override
        protected void onPostExecute(Subscription subscription) {
            notifyInserted(subscription);
        }

        protected void notifyInserted(Subscription subscription) {
            if (subscription != null) {
                if (listener != null) {
                    listener.onSubscriptionInserted(subscription);
                }
            }
        }
    }

    static class DeleteSubscriptionTask extends AsyncTask<Void, Void, Subscription> {

        private Context appContext;
        private Subscription subscription;
        private SubscriptionDeleteListener listener;

        public DeleteSubscriptionTask(Context context, Subscription subscription, SubscriptionDeleteListener listener) {
            this.appContext = context.getApplicationContext();
            this.subscription = subscription;
            this.listener = listener;
        }

        @Override
        protected Subscription doInBackground(Void... params) {
            return deleteInBackground(params);
        }

        protected Subscription deleteInBackground(Void... params) {
            int rowNum = deleteSubscription(appContext, subscription);
            // Returns the caller's own subscription object on success, so the listener can tell
            // which one was removed.
            return rowNum != 0 ? subscription : null;
        }

        @Override
        protected void onPostExecute(Subscription subscription) {
            notifyDeleted(subscription);
        }

        protected void notifyDeleted(Subscription subscription) {
            if (subscription != null) {
                if (listener != null) {
                    listener.onSubscriptionDeleted(subscription);
                }
            }
        }
    }

    static class IsSubscriptionTask extends AsyncTask<Void, Void, Boolean> {

        private Context appContext;
        private String title;
        private IsSubscriptionListener listener;

        public IsSubscriptionTask(Context context, String title, IsSubscriptionListener listener) {
            this.appContext = context.getApplicationContext();
            this.title = title;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return isSubscriptionInBackground(params);
        }

        protected Boolean isSubscriptionInBackground(Void... params) {
            return isSubscription(appContext, title);
        }

        @Override
        protected void onPostExecute(Boolean isSubscription) {
            notifyIsSubscription(isSubscription);
        }

        protected void notifyIsSubscription(Boolean isSubscription) {
            // Always called when a listener exists, with false if the title is absent.
            if (listener != null) {
                listener.onIsSubscription(isSubscription);
            }
        }
    }

    static class LoadAllSubscriptionsTask extends AsyncTask<Void, Void, ArrayList<Subscription>> {

        private Context appContext;
        private SubscriptionLoadAllListener listener;

        public LoadAllSubscriptionsTask(Context context, SubscriptionLoadAllListener listener) {
            this.appContext = context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        protected ArrayList<Subscription> doInBackground(Void... params) {
            return loadInBackground(params);
        }

        protected ArrayList<Subscription> loadInBackground(Void... params) {
            return loadSubscriptions(appContext);
        }

        @Override
        protected void onPostExecute(ArrayList<Subscription> subscriptions) {
            notifyLoaded(subscriptions);
        }

        protected void notifyLoaded(ArrayList<Subscription> subscriptions) {
            // Called even with an empty list.
            if (listener != null) {
                listener.onSubscriptionsLoaded(subscriptions);
            }
        }
    }

    static class LoadSubscriptionTask extends AsyncTask<Subscription, Void, Subscription> {

        private Context appContext;
        private String title;
        private SubscriptionLoadListener listener;

        public LoadSubscriptionTask(Context context, String title, SubscriptionLoadListener listener) {
            this.appContext = context.getApplicationContext();
            this.title = title;
            this.listener = listener;
        }

        @Override
        protected Subscription doInBackground(Subscription... params) {
            return loadInBackground(params);
        }

        protected Subscription loadInBackground(Subscription... params) {
            // params[0] is the subscription that load received, or null.
            return loadSubscription(appContext, title, params[0]);
        }

        @Override
        protected void onPostExecute(Subscription subscription) {
            notifyLoaded(subscription);
        }

        protected void notifyLoaded(Subscription subscription) {
            // Null only when no subscription was passed in and no row matched.
            if(subscription != null){
                if (listener != null) {
                    listener.onSubscriptionLoaded(subscription);
                }
            }
        }
    }

    static class UpdateViewedTask extends AsyncTask<Void, Void, Special> {

        private Context appContext;
        private Special special;
        private int position;
        private SubscriptionUpdateListener listener;

        public UpdateViewedTask(Context context, Special special, int position, SubscriptionUpdateListener listener) {
            this.appContext = context;
            this.special = special;
            this.position = position;
            this.listener = listener;
        }

        @Override
        protected Special doInBackground(Void... params) {
            return updateInBackground(params);
        }

        protected Special updateInBackground(Void... params) {
            int rowNum = updateViewed(appContext, special, position);
            // Returns the Special rather than a Subscription, and null when no row was updated,
            // which suppresses the callback.
            return rowNum != 0 ? special : null;
        }

        @Override
        protected void onPostExecute(Special special) {
            notifyUpdated(special);
        }

        protected void notifyUpdated(Special special) {
            if (special != null) {
                if (listener != null) {
                    listener.onSubscriptionUpdated(special);
                }
            }
        }
    }
}
