// Stand-in for the Google Play Billing library (BillingClient); written from the app's calls only.
// This build has no store: see NoStoreBillingClient for what it answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    /** Response codes carried by BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    /** Product types used in queries. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    protected BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params,
                                             PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params,
                                                  ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Nothing to enable: this stand-in never produces purchases, pending or not.
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("context must not be null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener must be set");
            }
            return new NoStoreBillingClient(listener);
        }
    }
}
