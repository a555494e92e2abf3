/*
 * Robolectric tests of ads on the Lista screen. A free user's banner area shows the placeholder
 * that opens IAP, and a premium user's area shows neither placeholder nor ad. Interstitials are
 * requested at start and shown at most once per interval. Ad requests carry npa=1 until the
 * "Personalized_Ads" preference is true. Which requests were made is read from the "Ads" log tag.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import common.LicenseManager;
import it.android.demi.elettronica.utils.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void reset() {
        // LicenseManager is a process-wide singleton, so a premium flag left true would leak into
        // the next test.
        LicenseManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
    }

    private static String adLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void freeUserSeesPlaceholderThatOpensPurchasePremiumSeesNone() {
        ActivityController<Lista> controller = Robolectric.buildActivity(Lista.class).setup();
        Lista lista = controller.get();
        // Idling the main looper lets posted work finish before the banner container is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup placeholder = lista.findViewById(R.id.banner_lista_free).findViewById(R.id.ad_placeholder);
        assertNotNull(placeholder);
        // Assumes child index 1 of the placeholder is its TextView, so reordering the placeholder
        // layout breaks this check.
        assertEquals(lista.getString(R.string.placeholder_text), ((TextView) placeholder.getChildAt(1)).getText().toString());
        shadowOf(lista).clearNextStartedActivities();
        placeholder.performClick();
        assertEquals(IAP.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());

        LicenseManager.getInstance(lista).setPremium(true);
        // The test relies on this pause and resume to apply the new premium state, which must
        // remove both the placeholder and any ad view.
        controller.pause().resume();
        ViewGroup banner = lista.findViewById(R.id.banner_lista_free);
        assertNull(banner.findViewById(R.id.ad_placeholder));
        assertNull(banner.findViewById(R.id.ad_view));
    }

    /**
     * Stands in for a loaded interstitial and counts show calls; its callback setter does nothing,
     * so no dismissal callbacks follow.
     */
    static class CountingAd extends InterstitialAd {
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    @Test
    public void interstitialIsRequestedAndShownOncePerInterval() throws Exception {
        ShadowLog.clear();
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        // the unit is chosen at start and its load requested
        assertTrue(adLog().contains("interstitial request ca-app-pub-0000000000000000/0000000003"));

        Field last = AdManager.class.getDeclaredField("lastInterstitialShownMillis");
        last.setAccessible(true);
        // The field is static, hence the null target, and zeroing it makes the first show allowed.
        last.setLong(null, 0);
        Field loaded = AdManager.class.getDeclaredField("interstitialAd");
        loaded.setAccessible(true);
        CountingAd ad = new CountingAd();
        // Injects the fake as if it had loaded, so no real load is needed.
        loaded.set(lista.adManager, ad);

        lista.onPicSelected(1);
        lista.onPicSelected(2);
        // The second selection falls inside the interval, so only one show is counted.
        assertEquals(1, ad.shows);
        // Moving the last show 241,000 ms into the past, which the test treats as beyond the
        // interval, lets the third selection show again.
        last.setLong(null, System.currentTimeMillis() - 241_000); // the interval has passed
        lista.onPicSelected(3);
        assertEquals(2, ad.shows);
    }

    @Test
    public void adRequestsAreNonPersonalizedUnlessTheUserAccepted() {
        ShadowLog.clear();
        Robolectric.buildActivity(Lista.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With the preference unset, the banner request's extras contain npa=1.
        assertTrue(adLog().contains("banner request ca-app-pub-0000000000000000/0000000006 Bundle[{npa=1}]"));

        // commit writes synchronously, so the value is stored before the next activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("Personalized_Ads", true).commit();
        ShadowLog.clear();
        Robolectric.buildActivity(Lista.class).setup();
        assertTrue(adLog().contains("banner request ca-app-pub-0000000000000000/0000000006 Bundle[{}]"));
    }
}
