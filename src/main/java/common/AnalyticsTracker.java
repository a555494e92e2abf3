/*
 * Wraps FirebaseAnalytics: every public method funnels into logEventWithParam, which builds a
 * Bundle holding at most one string parameter before logging. logScreen reports a screen as a
 * "screen_view" event.
 */
package common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's events and screens to Firebase Analytics.
 */
public class AnalyticsTracker {

    public static void logEvent(Context context, String name) {
        logEventWithParam(context, name, null, null);
    }

    public static void logEventWithParam(Context context, String name, String key, String value) {
        // A null context drops the event silently instead of failing.
        if (context == null) {
            return;
        }
        Bundle params = new Bundle();
        if (key != null) {
            params.putString(key, value);
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public static void logScreen(Context context, String screenName) {
        logEventWithParam(context, "screen_view", "screen_name", screenName);
    }
}
