/*
 * Manages one adaptive banner inside a container view looked up by id, swapping in a clickable
 * placeholder when there is no network or the banner fails to load, and loads and shows
 * full-screen interstitials under a time throttle. The three-argument constructor sizes the
 * banner, starts a background ad-block check and builds the AdView wired to adListener; the host
 * then drives refreshBanner, resumeBanner, pauseBanner and destroyBanner. The banner and the
 * placeholder are told apart only by their ViewIds ids inside the container. Interstitials need
 * setInterstitialUnit before anything loads, and a dismissed ad triggers the next load; the show
 * throttle is static, so all instances share it.
 */
package it.android.demi.elettronica.utils;

import res.Colors;
import constants.ViewIds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Utility class to manage banner and interstitial advertisements in
 * the user interface. When no network is available or a banner fails
 * to load, a placeholder is shown in place of the banner.
 */
public abstract class AdManager {
    /**
     * 300000 ms is five minutes; being static, one setInterstitialInterval call changes the gap
     * for every instance.
     */
    private static long interstitialIntervalMillis = 300000L;
    /**
     * Static and starting at 0, so the first ready interstitial in the process passes the throttle
     * and later shows are spaced across all instances.
     */
    private static long lastInterstitialShownMillis;
    /**
     * Stays null until setInterstitialUnit runs, and loadInterstitial sends no request while it is
     * null.
     */
    private String adUnitId;
    private AdView adView;
    private AdSize adSize;
    private InterstitialAd interstitialAd;
    protected Activity activity;
    /**
     * Placeholder height in dp, set by initAdSize and possibly raised by 15 when the background
     * check finishes; only placeholders built after that use the larger value.
     */
    private int adHeight;
    /**
     * Null when the one-argument constructor was used, which makes refreshBanner and
     * removeBannerViews return at once.
     */
    private LinearLayout container;
    private int adIndex = 0;
    /**
     * Stays 0 until a banner loads while no placeholder is attached; resumeBanner reads 0 as no
     * banner yet, and isInCooldown measures from it.
     */
    private long lastShownMillis = 0;
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // A failed banner load swaps the banner for the placeholder.
            showPlaceholder();
        }

        @Override
        public void onAdLoaded() {
            // When a placeholder is attached the load only removes it and records no time, so no
            // cooldown starts on this path.
            View viewToRemove = container.findViewById(ViewIds.placeholderId);
            if (viewToRemove != null) {
                container.removeView(viewToRemove);
            } else {
                // Recording the time starts the 60 s cooldown and makes resumeBanner resume
                // instead of refresh.
                lastShownMillis = System.currentTimeMillis();
            }
        }
    };
    private final FullScreenContentCallback interstitialListener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Clearing the field lets the null check in loadInterstitial pass, so the next ad is
            // requested as soon as this one is dismissed.
            interstitialAd = null;
            loadInterstitial();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
        }

        @Override
        public void onAdShowedFullScreenContent() {
        }
    };

    /**
     * Fills in the text and the image of the placeholder.
     */
    protected abstract void configurePlaceholder(TextView textView, ImageView imageView);

    /**
     * Called when the placeholder is clicked.
     */
    protected abstract void onPlaceholderClick();

    /**
     * Sets up no container or AdView, so banner calls do nothing: refreshBanner returns early and
     * the pause, resume and destroy calls null-check adView.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public AdManager(Activity activity, int adContainerId, int adIndex) {
        this.activity = activity;
        // initAdSize must run before initBannerAd, because createBannerAdView reads adSize.
        this.container = activity.findViewById(adContainerId);
        this.adIndex = adIndex;
        initAdSize();
        initBannerAd();
    }

    public static void setInterstitialInterval(long interval) {
        interstitialIntervalMillis = interval;
    }

    private void loadBanner() {
        View viewToRemove = container
                .findViewById(ViewIds.placeholderId);
        // If a placeholder is showing, this call only removes it and requests nothing; the banner
        // is attached and loaded on the next refresh.
        if (viewToRemove != null) {
            container.removeView(viewToRemove);
            return;
        }

        View topView = container.findViewById(ViewIds.adViewId);
        if (topView == null) {
            // The AdView is attached when absent, either the first time or after showPlaceholder
            // removed it, and is then always loaded.
            container.addView(adView);
        } else {
            // An attached banner is reloaded only after its cooldown ends.
            if (isInCooldown()) {
                return;
            }
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, buildAdRequestExtras())
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Removes the banner first, then returns if a placeholder already exists, so repeated failures
     * never stack placeholders.
     */
    private void showPlaceholder() {
        View topView = container.findViewById(ViewIds.adViewId);
        if (topView != null) {
            container.removeView(topView);
        }
        View viewToRemove = container
                .findViewById(ViewIds.placeholderId);
        if (viewToRemove != null)
            return;

        LinearLayout layout = new LinearLayout(activity);
        layout.setId(ViewIds.placeholderId);
        layout.setBackgroundColor(ContextCompat.getColor(activity, Colors.backgroundColor));
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(activity, adHeight)));
        // Centres the 48 dp icon vertically: with adHeight 52, (52 - 48) / 2 = 2 dp; with 67,
        // integer division gives 9 dp.
        int padding = AppUtils.dpToPx(activity, (adHeight - 48) / 2);
        // The left padding is five times the vertical padding in pixels.
        layout.setPadding(padding * 5, padding, padding, padding);

        ImageView imageView = new ImageView(activity);
        int sideLength = AppUtils.dpToPx(activity, 48);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(sideLength, sideLength));
        layout.addView(imageView);

        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        int size = AppUtils.dpToPx(activity, 10);
        textView.setPadding(size * 2, size, size, size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        textView.setTextColor(ContextCompat.getColor(activity, Colors.textColor));
        layout.addView(textView);

        layout.setOnClickListener(v -> onPlaceholderClick());
        // Subclass fills in text and image before the layout is attached to the container.
        configurePlaceholder(textView, imageView);
        container.addView(layout);
    }

    private boolean isInCooldown() {
        // True for 60000 ms (one minute) after lastShownMillis; with lastShownMillis 0 it is
        // false.
        return System.currentTimeMillis() < lastShownMillis + 60000;
    }

    private void hideAdView() {
        adView.setVisibility(View.GONE);
        adView.setEnabled(false);
    }

    private Bundle buildAdRequestExtras() {
        Bundle extras = new Bundle();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        // Defaults to false, so unless the user opted in, the AdMob extra "npa" = "1" asks for
        // non-personalized ads.
        boolean personalized = prefs.getBoolean("Personalized_Ads", false);
        if (!personalized) {
            extras.putString("npa", "1");
        }
        return extras;
    }

    private void initBannerAd() {
        createBannerAdView();
    }

    private void createBannerAdView() {
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdUnitIds.getBannerUnitId(activity.getPackageName(), adIndex));
        adView.setId(ViewIds.adViewId);
        adView.setAdListener(adListener);
    }

    /**
     * Initializes the mobile ads SDK and sets a low volume for ads.
     */
    public static void initializeAds(Context context) {
        // The empty callback ignores initialization status; the 0.05 volume is set again before
        // each interstitial load.
        MobileAds.initialize(context, status -> {});
        MobileAds.setAppVolume(0.05f);
    }

    private void initAdSize() {
        int adWidth = AppUtils.getScreenWidthDp(activity);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        // Widths below 468 dp get 52, from 468 get 60, from 728 get 90; for example, 800 dp gives
        // 90.
        int bannerHeight = 52;
        if (adWidth >= 728) {
            bannerHeight = 90;
        } else if (adWidth >= 468) {
            bannerHeight = 60;
        }
        String packageName = activity.getPackageName();
        // Packages whose name ends in "pro" add 10 dp, so 800 dp becomes 100.
        if (packageName.endsWith("pro")) {
            bannerHeight += 10;
        }
        adHeight = bannerHeight;
        // Runs the ad-block check off the main thread; its result can arrive after a placeholder
        // was already built.
        new AdBlockCheckTask().execute();
    }

    /**
     * Shows the placeholder if no network is available. Otherwise removes the
     * placeholder if it is shown, or else adds the banner view if needed and
     * requests a new ad unless one was loaded within the last minute.
     */
    public void refreshBanner() {
        if (container == null)
            return;
        // Offline, the placeholder replaces the banner and no request is made.
        if (!AppUtils.isNetworkAvailable(activity)) {
            showPlaceholder();
            return;
        }
        loadBanner();
    }

    public void destroyBanner() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Displays the interstitial ad, if it is eligible. In case the ad wasn't loaded,
     * a request is created. The interstitial ad is shown only if a minimum amount of
     * time has passed since the last ad displayed.
     */
    public void showInterstitialIfReady() {
        if (interstitialAd == null) {
            loadInterstitial();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Strictly greater: with the default interval, a call 200000 ms after the last show does
        // nothing and keeps the loaded ad for later.
        if (currentTime > lastInterstitialShownMillis +
                interstitialIntervalMillis) {
            interstitialAd.show(activity);
            lastInterstitialShownMillis = System.currentTimeMillis();
        }
    }

    /**
     * Removes any views related to banner ads or replacement placeholders.
     */
    public void removeBannerViews() {
        if (container == null)
            return;
        // Each call removes only one view, the placeholder if present, otherwise the banner.
        View viewToRemove = container
                .findViewById(ViewIds.placeholderId);
        if (viewToRemove != null) {
            container.removeView(viewToRemove);
            return;
        }
        viewToRemove = container.findViewById(ViewIds.adViewId);
        if (viewToRemove != null) {
            container.removeView(viewToRemove);
            return;
        }
        // If neither view is attached, the AdView is hidden and disabled.
        hideAdView();
    }

    public void setInterstitialUnit(int index) {
        // Clears any loaded ad so the load below uses the new unit; getInterstitialUnitId throws
        // for packages without an interstitial unit.
        interstitialAd = null;
        adUnitId = AdUnitIds.getInterstitialUnitId(
                activity.getPackageName(), index);
        loadInterstitial();
    }

    public void pauseBanner() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Loads an interstitial ad for the current ad unit, unless one is already loaded.
     */
    public void loadInterstitial() {
        if (interstitialAd == null) {
            MobileAds.setAppVolume(0.05f);
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, buildAdRequestExtras())
                    .build();
            if (adUnitId != null) {
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The callback parameter shadows the field, hence the qualified name;
                        // attaching interstitialListener makes dismissal trigger the next load.
                        AdManager.this.interstitialAd = interstitialAd;
                        AdManager.this.interstitialAd.setFullScreenContentCallback(interstitialListener);
                    }
                });
            }
        }
    }

    /**
     * Refreshes the banner if no ad has been loaded yet; otherwise resumes
     * the banner view.
     */
    public void resumeBanner() {
        // Until a banner has loaded, resuming means running the full refresh path.
        if (lastShownMillis == 0) {
            refreshBanner();
        } else {
            if (adView != null) {
                adView.resume();
            }
        }
    }

    /**
     * Background task that checks whether ads may be blocked and, if so,
     * enlarges the placeholder height.
     */
    private class AdBlockCheckTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... args) {
            // The DNS lookup inside the detector must not run on the main thread; its result is
            // cached after the first call.
            return AdBlockDetector.isAdBlocked(activity);
        }

        @Override
        protected void onPostExecute(Boolean adBlocked) {
            // Runs on the main thread after doInBackground returns.
            if (adBlocked) {
                adHeight += 15;
            }
        }
    }
}
