// Stand-in for the Google Play Billing library (PurchasesUpdatedListener); written from the app's calls only.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
