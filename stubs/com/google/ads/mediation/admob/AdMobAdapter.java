// Stand-in for the Google Mobile Ads SDK (AdMobAdapter): only used as the key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
