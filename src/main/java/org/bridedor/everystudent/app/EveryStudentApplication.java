/*
 * Sets up app-wide services when the process starts: a log level, Crashlytics crash reporting
 * through Fabric, and the article helper. It also hands out one analytics tracker, built lazily.
 */
package org.bridedor.everystudent.app;

import android.app.Application;
import android.common.util.LogUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.utils.ArticleHelper;

public class EveryStudentApplication extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.LOGD("Application", "Application onCreate");

        LogUtils.init(Log.INFO);

        Fabric.with(this, new Crashlytics());

        // Runs at application start, before any DAO code calls ArticleHelper.getInstance().
        ArticleHelper.init(this);
    }

    /**
     * Synchronized so threads that race on the first call share one Tracker, built from the
     * global_tracker XML.
     */
    synchronized public Tracker getDefaultTracker(){
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
