/*
 * Reacts to the billing connection for the list screen. On a successful setup it queries in-app
 * purchases and syncs the shared premium flag, license, ads and menu with the first purchase
 * found. On a disconnect it reconnects after growing delays. It writes Lista's static premium flag
 * and its billingRetryCount, adManager and options menu, so it needs the live list activity and
 * the same client that started the connection.
 */
package it.demi.elettronica.db.mcu;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import common.AdBanner;
import common.AnalyticsTracker;
import common.LicenseManager;

class BillingConnectionListener implements BillingClientStateListener {
    final BillingClient billingClient;
    final Lista lista;

    BillingConnectionListener(Lista lista, BillingClient billingClient) {
        this.lista = lista;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A non-OK setup result does nothing here; only onBillingServiceDisconnected schedules a
        // retry.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A successful connection resets the backoff, so a later disconnect starts again from
            // a 2-second wait.
            lista.billingRetryCount = 0;
            // QUERY PURCHASES
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    (billingResult1, list) -> {
                        // An empty list or a failed query leaves the premium flag as
                        // Lista.onCreate loaded it from the license store.
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                            // primo acquisto della lista
                            Purchase purchase = list.get(0);
                            // Only the first product of the first purchase is checked; a purchase
                            // of any other product sets premium to false.
                            String id = (String) purchase.getProducts().get(0);
                            purchase.getPurchaseToken();
                            boolean wasPremium = Lista.premium;
                            Lista.premium = id.equals(IAP.getPremiumProductId());
                            // Everything below runs only when the status flips. For example, false
                            // before and a premium purchase found now hides the ads and refreshes
                            // the menu; an unchanged status does nothing.
                            if (wasPremium != Lista.premium) {
                                AnalyticsTracker.logEventWithParam(lista, "iap_status_change", "state", Lista.premium ? "Premium" : "Free");
                                LicenseManager.getInstance(lista).setPremium(id.equals(IAP.getPremiumProductId()) && DbConstants.databaseName != null);
                                // premium: niente pubblicità
                                if (id.equals(IAP.getPremiumProductId()))
                                    if (lista.adManager != null) lista.adManager.hideAds();
                                // Triggers onPrepareOptionsMenu again, so the unlock item is
                                // removed or kept to match the new status.
                                lista.invalidateOptionsMenu();
                                // non premium: si mostra la pubblicità
                                if (!id.equals(IAP.getPremiumProductId())) {
                                    if (lista.adManager == null) {
                                        lista.adManager = AdBanner.create(lista, R.id.banner_lista_free);
                                    }
                                    if (lista.adManager != null)
                                        lista.adManager.showAds();
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The counter grows before the check, so retries 1 to 5 wait 2, 4, 8, 16 and 32 seconds. A
        // sixth disconnect with no successful setup in between schedules nothing.
        lista.billingRetryCount++;
        if (lista.billingRetryCount <= 5) {
            // al massimo 5 tentativi, attesa di 2^n secondi
            long backoffMillis = (long) Math.pow(2, lista.billingRetryCount) * 1000;
            // Posting to the main looper runs the reconnect on the UI thread, and passing this
            // same listener keeps the retry counter going.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> billingClient.startConnection(BillingConnectionListener.this),
                    backoffMillis
            );
        }
    }
}
