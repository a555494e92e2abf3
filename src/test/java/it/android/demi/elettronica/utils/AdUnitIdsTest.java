/*
 * Pins AdUnitIds's choice of ad unit for each app package; the expected ids share BASE and differ
 * only in their last digit. Banner lookups resolve even for an unmatched package, while
 * interstitial lookups for the pro, octopart and unmatched packages must throw.
 */
package it.android.demi.elettronica.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnitIdsTest {
    private static final String BASE = "ca-app-pub-0000000000000000/000000000";

    @Test
    public void unitsFollowThePackage() {
        assertEquals(BASE + "6", AdUnitIds.getBannerUnitId("it.android.demi.elettronica.db.pic", 2));
        assertEquals(BASE + "5", AdUnitIds.getBannerUnitId("it.demi.elettronica.db.avr", 0));
        assertEquals(BASE + "3", AdUnitIds.getBannerUnitId("it.android.demi.elettronica.pro", 0));
        assertEquals(BASE + "2", AdUnitIds.getBannerUnitId("it.android.demi.elettronica", 2));
        // A package name with an extra ".x" suffix still resolves, so the lookup does not require
        // an exact name.
        assertEquals(BASE + "7", AdUnitIds.getBannerUnitId("it.demi.electrodroid.octopart.x", 0));
        assertEquals(BASE + "0", AdUnitIds.getBannerUnitId("other.app", 3));

        assertEquals(BASE + "3", AdUnitIds.getInterstitialUnitId("it.android.demi.elettronica.db.pic", 12));
        // For the same package the second argument changes the unit: 12 gives digit 3 and 11 gives
        // digit 1.
        assertEquals(BASE + "1", AdUnitIds.getInterstitialUnitId("it.android.demi.elettronica.db.pic", 11));
        assertEquals(BASE + "2", AdUnitIds.getInterstitialUnitId("it.demi.elettronica.db.avr", 12));
        assertEquals(BASE + "0", AdUnitIds.getInterstitialUnitId("it.demi.elettronica.db.avr", 11));
        assertEquals(BASE + "4", AdUnitIds.getInterstitialUnitId("it.android.demi.elettronica", 0));
        for (String noUnit : new String[] {"it.android.demi.elettronica.pro", "it.demi.electrodroid.octopart", "other.app"}) {
            try {
                AdUnitIds.getInterstitialUnitId(noUnit, 0);
                fail(noUnit);
            } catch (RuntimeException expected) {
                // Any RuntimeException is accepted here, but its message must match this text
                // exactly.
                assertEquals("UNKNOW ID", expected.getMessage());
            }
        }
    }
}
