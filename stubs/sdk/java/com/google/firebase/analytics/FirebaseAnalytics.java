// Stand-in for Firebase Analytics (Google's usage analytics): without Google's servers and the app's
// Firebase configuration nothing can be sent, so this keeps the user id, user properties and current
// screen and writes each event with them to logcat, while collection is enabled.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private String screenName;
    private String screenClass;
    private final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** A null class name stands for the activity's own class. */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        this.screenName = screenName;
        this.screenClass = screenClassOverride != null ? screenClassOverride
                : activity.getClass().getSimpleName();
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        StringBuilder sb = new StringBuilder("event ").append(name).append(" {");
        if (params != null) {
            for (String key : params.keySet()) {
                sb.append(key).append('=').append(params.get(key)).append(", ");
            }
        }
        sb.append("} user=").append(userId).append(' ').append(userProperties)
                .append(" screen=").append(screenName).append('/').append(screenClass);
        Log.i(TAG, sb.toString());
    }
}
