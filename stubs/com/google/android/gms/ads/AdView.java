// Stand-in for the Google Mobile Ads SDK (AdView); written from the app's calls only.
// No ad is ever served: the view stays empty and every load ends in "no fill".
// Each request is written to Logcat (tag "Ads") with its network extras, as the SDK logs it.
package com.google.android.gms.ads;

import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("ad size and ad unit id must be set before loadAd");
        }
        if (destroyed) {
            return;
        }
        Log.i("Ads", "banner request " + adUnitId + " " + adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                            "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops any pending callback; later loads are ignored. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
