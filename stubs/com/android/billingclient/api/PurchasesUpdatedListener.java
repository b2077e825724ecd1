// Stand-in for Google Play Billing Library 4 (com.android.billingclient:billing).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
