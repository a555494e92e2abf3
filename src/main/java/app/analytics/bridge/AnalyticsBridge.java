package app.analytics.bridge;

import com.google.android.gms.internal.measurement.r1;

/**
 * Forwards calls to the Play Services measurement client.
 */
public class AnalyticsBridge {
    /**
     * Every call is forwarded unchanged; this class adds no state of its own.
     */
    private final r1 delegate;

    public AnalyticsBridge(r1 delegate) {
        this.delegate = delegate;
    }

    public final void setEnabled(boolean enabled) {
        delegate.f(enabled);
    }
}
