// Stand-in for the Google Mobile Ads SDK (AdSize); written from the app's calls only.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    /** Width and height in dp. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner as wide as asked (in dp), with a height picked from the usual banner heights:
     * 50 dp below 468 dp of width, 60 dp below 728 dp, 90 dp from there on.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height;
        if (width >= 728) {
            height = 90;
        } else if (width >= 468) {
            height = 60;
        } else {
            height = 50;
        }
        return new AdSize(width, height);
    }
}
