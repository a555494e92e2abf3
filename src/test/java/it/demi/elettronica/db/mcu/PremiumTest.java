/*
 * Covers the paid features: the purchase screen, a purchase found when the app starts, and the
 * reconnection schedule after billing disconnects. TestBillingClient subclasses BillingClient and
 * answers synchronously. With paid set, it finishes setup and returns one purchase of the premium
 * product; otherwise it reports a disconnect, and it counts every connection attempt.
 * BillingConnectionListener receives these callbacks for a Lista, and its retries run on the main
 * looper clock the tests advance. The @After hook clears both the LicenseManager flag and the
 * static Lista.premium field.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.*;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import common.LicenseManager;

/**
 * Premium: the purchase screen on the billing stand-in, a paid answer at start, and the retries.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** A billing client of the tests: it either reports the premium product bought or disconnects. */
    static class TestBillingClient extends BillingClient {
        final boolean paid;
        /**
         * Counts startConnection calls, which is how the retry test measures each retry.
         */
        int connections;

        TestBillingClient(boolean paid) {
            this.paid = paid;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            connections++;
            if (paid) {
                // Answers with a freshly built BillingResult, which carries the builder's default
                // response code.
                listener.onBillingSetupFinished(BillingResult.newBuilder().build());
            } else {
                listener.onBillingServiceDisconnected();
            }
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            try {
                // The purchase is built from minimal JSON that names only the premium product id.
                // The constructor's JSONException is turned into a test failure.
                listener.onQueryPurchasesResponse(BillingResult.newBuilder().build(), Collections.singletonList(
                        new Purchase("{\"productIds\":[\"" + IAP.getPremiumProductId() + "\"]}", "")));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override public void endConnection() { }

        /**
         * Reports ready only in the paid case, matching the disconnect answer otherwise.
         */
        @Override public boolean isReady() { return paid; }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }

        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
    }

    @After
    public void resetPremium() {
        LicenseManager.getInstance(null).setPremium(false);
        // Lista.premium is static and would otherwise carry over into the next test.
        Lista.premium = false;
    }

    static Lista startLista() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListaStartTest.waitForList(lista);
        return lista;
    }

    static Menu menu(Lista lista) {
        // Reads the menu from the toolbar used as the action bar, so the check sees the menu
        // actually shown after a purchase.
        return ((Toolbar) lista.getWindow().getDecorView().findViewById(R.id.action_bar)).getMenu();
    }

    @Test
    public void unlockOpensPurchaseScreenAndStandInSellsNothing() {
        Lista lista = startLista();
        lista.onOptionsItemSelected(new RoboMenuItem(R.id.unlock_item));
        IAP iap = Robolectric.buildActivity(IAP.class, shadowOf(lista).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // In this test environment the purchase screen shows the unavailable message, buying stays
        // disabled, and premium stays off.
        assertEquals(iap.getString(R.string.iap_unavailable), ((TextView) iap.findViewById(R.id.iap_status)).getText().toString());
        assertFalse(iap.findViewById(R.id.iap_buy_button).isEnabled());
        assertFalse(LicenseManager.getInstance(iap).isPremium());
    }

    @Test
    public void paidAnswerMakesListaPremium() {
        Lista lista = startLista();
        ViewGroup banner = lista.findViewById(R.id.banner_lista_free);
        assertEquals(1, banner.getChildCount());
        assertNotNull(menu(lista).findItem(R.id.unlock_item));

        TestBillingClient billing = new TestBillingClient(true);
        // The listener is handed the client, so after setup finishes it can query purchases on
        // that same client and unlock Lista.
        billing.startConnection(new BillingConnectionListener(lista, billing));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LicenseManager.getInstance(lista).isPremium());
        // Premium removes the one child of the free banner and the unlock menu item.
        assertEquals(0, banner.getChildCount());
        assertNull(menu(lista).findItem(R.id.unlock_item));
    }

    @Test
    public void disconnectRetriesAfter2To32SecondsThenGivesUp() {
        Lista lista = startLista();
        TestBillingClient billing = new TestBillingClient(false);
        billing.startConnection(new BillingConnectionListener(lista, billing));

        // The delay doubles from 2 to 32 seconds. Each step checks that no retry happens 1 ms
        // early and exactly one happens at the deadline.
        for (int seconds : new int[] {2, 4, 8, 16, 32}) {
            int before = billing.connections;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).minusMillis(1));
            assertEquals(before, billing.connections);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(before + 1, billing.connections);
        }
        // The first attempt plus five retries makes 6 connections. Ten more minutes bring no
        // further attempt, and premium stays off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(6, billing.connections);
        assertFalse(LicenseManager.getInstance(lista).isPremium());
    }
}
