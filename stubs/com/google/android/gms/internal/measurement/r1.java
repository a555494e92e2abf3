// Stand-in for the Play Services measurement client class that the app's AnalyticsBridge calls
// (its name, r1, and method f are taken from that caller). It only writes to Logcat.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public class r1 {
    private static final String TAG = "Measurement";

    public r1() {
    }

    public void f(boolean enabled) {
        Log.i(TAG, "measurement enabled=" + enabled);
    }
}
