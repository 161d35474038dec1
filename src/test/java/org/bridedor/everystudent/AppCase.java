/*
 * Base class that the app's Robolectric tests extend. Before each test it makes AsyncTask work run
 * on the calling thread and empties the Favorites and Subscriptions tables. The static helpers
 * reach the app context and database, look up specials, add subscriptions that look older than
 * they are, run posted main-thread work and click or find views by their text. Background work
 * runs inline, but its results are still posted, so callers run idle after async calls.
 */
package org.bridedor.everystudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bridedor.everystudent.database.DBHelper;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: the real tab strip, AsyncTasks run in place, empty tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class AppCase {

    @Before
    public void setUpApp() {
        // Background work then runs inline on the calling thread; results posted to the main
        // looper still need idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SQLiteDatabase db = database();
        // Each test starts with both tables empty, whatever earlier tests stored.
        db.delete("Favorites", null, null);
        db.delete("Subscriptions", null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SQLiteDatabase database() {
        return DBHelper.getInstance(context()).getWritableDatabase();
    }

    protected static Special special(String title) {
        return ArticleHelper.getInstance().findSpecialByTitle(title);
    }

    /**
     * Subscribes as the app does, then moves the stored start some days (and an hour) back.
     */
    protected static void subscribe(String title, int daysBack, String viewed) {
        // The callback is null, so idle is what runs the insert's posted completion.
        SubscriptionsDAO.insertAsync(context(), special(title), null);
        idle();
        // One extra hour puts the start strictly more than daysBack days back; for example, 3
        // gives 73 hours before now.
        long date = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysBack) - TimeUnit.HOURS.toMillis(1);
        database().execSQL("UPDATE Subscriptions SET date = ?, viewed = ? WHERE title = ?", new Object[]{date, viewed, title});
    }

    /**
     * Runs what is posted to the main thread, data-binding frames included.
     */
    protected static void idle() {
        // Moves the clock 100 ms forward, so work posted with a delay of up to 100 ms also runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks what a tap on the visible text reaches: the text, the row that holds it, or the
     * button that it is written on.
     */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (!view.isClickable()) {
            // If neither the text nor its row takes clicks, the row's first child is used as the
            // button the text is written on.
            view = parent.isClickable() ? parent : parent.getChildAt(0);
        }
        view.performClick();
        idle();
    }

    protected static TextView findText(View root, String text) {
        // Only a shown TextView whose whole text matches counts. The search is depth-first in
        // child order, and the first match wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static List<ShadowLog.LogItem> hits() {
        // The log entries tagged "Tracker" that Robolectric captured.
        return ShadowLog.getLogsForTag("Tracker");
    }
}
