// Stand-in for the Google Mobile Ads SDK (InterstitialAd); written from the app's calls only.
// No ad is ever served: load always ends in "no fill", so no instance is ever handed out.
// Each request is written to Logcat (tag "Ads") with its network extras.
package com.google.android.gms.ads.interstitial;

import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("context, ad unit id, request and callback must not be null");
        }
        Log.i("Ads", "interstitial request " + adUnitId + " " + adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                        "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
