/*
 * Adapts AdManager to this app. create builds a manager only when the activity's layout contains
 * the banner container. The placeholder shown in place of an ad carries the app's text and logo,
 * and tapping it logs an analytics event, then opens the IAP purchase screen. The public methods
 * are thin wrappers over AdManager's banner and interstitial calls, so callers drive the banner
 * through showAds, hideAds, pause and destroy in step with their lifecycle.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import it.android.demi.elettronica.utils.AdManager;
import it.demi.elettronica.db.mcu.IAP;
import it.demi.elettronica.db.mcu.R;

/**
 * The app's banner and interstitial manager; its placeholder offers the premium version.
 */
public class AdBanner extends AdManager {

    private AdBanner(Activity activity, int containerId) {
        super(activity, containerId, 0);
    }

    /**
     * Returns null when the screen has no banner container.
     */
    public static AdBanner create(Activity activity, int containerId) {
        // The lookup is done on the activity's own views, so a screen whose layout lacks
        // containerId gets null, and every caller has to null-check the result.
        if (activity.findViewById(containerId) == null) {
            return null;
        }
        return new AdBanner(activity, containerId);
    }

    @Override
    protected void configurePlaceholder(TextView textView, ImageView imageView) {
        textView.setText(R.string.placeholder_text);
        imageView.setImageResource(R.drawable.ic_welcome_logo);
    }

    @Override
    protected void onPlaceholderClick() {
        // The event records the simple class name of the hosting activity, so clicks can be told
        // apart by screen.
        AnalyticsTracker.logEventWithParam(activity, "placeholder_click", "source", activity.getClass().getSimpleName());
        activity.startActivity(new Intent(activity, IAP.class));
    }

    public void showAds() {
        resumeBanner();
    }

    public void hideAds() {
        removeBannerViews();
    }

    public void pause() {
        pauseBanner();
    }

    public void destroy() {
        destroyBanner();
    }

    public void showInterstitial() {
        showInterstitialIfReady();
    }

    /**
     * Chooses the interstitial unit; no interstitial is requested before this call.
     */
    public void setAdFrequency(int frequency) {
        setInterstitialUnit(frequency);
    }
}
