// Stand-in for the Google Mobile Ads SDK (InterstitialAdLoadCallback); written from the app's calls only.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
