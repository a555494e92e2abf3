/*
 * Wraps a FirebaseAnalytics instance fixed at construction and passes the analytics-collection
 * on/off switch straight through to it.
 */
package app.analytics.bridge;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Forwards calls to Firebase Analytics.
 */
public class AnalyticsBridge {
    private final FirebaseAnalytics delegate;

    public AnalyticsBridge(FirebaseAnalytics delegate) {
        this.delegate = delegate;
    }

    public final void setEnabled(boolean enabled) {
        delegate.setAnalyticsCollectionEnabled(enabled);
    }
}
