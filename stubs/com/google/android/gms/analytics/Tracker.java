package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' Tracker: each hit is logged under the tag "Tracker" with its
 * fields and the current screen name; nothing leaves the machine.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit screen=" + screenName + " " + new TreeMap<>(hit));
    }
}
