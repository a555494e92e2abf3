/*
 * Activity for buying the premium product through the Play Billing client. onCreate disables the
 * buy button and connects; once setup succeeds, it queries the product's details, and only a
 * successful answer fills in the price and enables the button. buy launches the billing flow with
 * those details. onPurchasesUpdated marks LicenseManager premium when a returned purchase includes
 * the product id, then refreshes the status. showState only ever moves the screen to the purchased
 * state and never re-enables the button.
 */
package it.demi.elettronica.db.mcu;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import common.AnalyticsTracker;
import common.LicenseManager;

/**
 * Purchase screen of the premium product, bought through the billing client.
 */
public class IAP extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    private BillingClient billingClient;
    private ProductDetails premiumDetails;
    private TextView status;
    private Button buyButton;

    /**
     * This one id is both queried for details and matched against each purchase's product list, so
     * the two uses stay in step.
     */
    public static String getPremiumProductId() {
        return "premium_unlock";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        status = findViewById(R.id.iap_status);
        buyButton = findViewById(R.id.iap_buy_button);
        // Stays disabled until product details arrive, because buy needs premiumDetails to build
        // the flow.
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(v -> buy());
        showState();
        // Purchase results reach this activity through setListener, while connection results reach
        // it through the listener passed to startConnection.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        // Ending the connection here ties the billing client's lifetime to this screen.
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            status.setText(R.string.iap_unavailable);
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(getPremiumProductId()).setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, list) -> runOnUiThread(() -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                        premiumDetails = list.get(0);
                        buyButton.setText(getString(R.string.iap_buy) + " "
                                + premiumDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        // A user who is already premium sees the price on a disabled button.
                        buyButton.setEnabled(!LicenseManager.getInstance(this).isPremium());
                    } else if (!LicenseManager.getInstance(this).isPremium()) {
                        // The unavailable message goes only to non-premium users, so it cannot
                        // overwrite the purchased status.
                        status.setText(R.string.iap_unavailable);
                    }
                }));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Buying is disabled while the billing service is disconnected.
        buyButton.setEnabled(false);
    }

    private void buy() {
        AnalyticsTracker.logEvent(this, "iap_buy_click");
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(premiumDetails).build())).build();
        // Only the immediate launch response is checked here; the purchase outcome arrives later
        // in onPurchasesUpdated.
        if (billingClient.launchBillingFlow(this, params).getResponseCode() != BillingClient.BillingResponseCode.OK) {
            status.setText(R.string.iap_unavailable);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed results, and a null purchase list, leave the premium flag unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(getPremiumProductId())) {
                    LicenseManager.getInstance(this).setPremium(true);
                    AnalyticsTracker.logEventWithParam(this, "iap_status_change", "state", "Premium");
                }
            }
        }
        // Runs after every update, successful or not, and is posted to the UI thread because it
        // changes views.
        runOnUiThread(this::showState);
    }

    private void showState() {
        if (LicenseManager.getInstance(this).isPremium()) {
            status.setText(R.string.iap_purchased);
            buyButton.setEnabled(false);
        }
    }
}
