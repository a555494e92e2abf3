// Stand-in for the Google Mobile Ads SDK (OnInitializationCompleteListener); written from the app's calls only.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
