package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served):
 * only the members the app calls. Its trackers log their hits and send nothing off the machine.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * @param configResId the tracker configuration, an XML resource of the app
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
