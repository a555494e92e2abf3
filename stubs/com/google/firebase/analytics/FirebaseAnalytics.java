// Stand-in for Firebase Analytics (FirebaseAnalytics); written from the app's calls only.
// Nothing is sent anywhere: each event and user property is written to Logcat (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context is never used here, unlike in Firebase.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + describe(params));
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    /**
     * This only logs the flag, and later events are still logged, while Firebase stops collecting
     * them once this is false.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "collection enabled=" + enabled);
    }

    @SuppressWarnings("deprecation")
    private static String describe(Bundle params) {
        if (params == null) {
            return "{}";
        }
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder("{");
        for (String key : keys) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(key).append('=').append(params.get(key));
        }
        return text.append('}').toString();
    }
}
