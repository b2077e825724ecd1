// Stand-in for Google Play Billing Library 4 (com.android.billingclient:billing): a purchase as the
// store reports it, read from its JSON and signature.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {

  public @interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }

  private final String originalJson;
  private final String signature;
  private final JSONObject parsedJson;

  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    this.originalJson = jsonPurchaseInfo;
    this.signature = signature;
    this.parsedJson = new JSONObject(jsonPurchaseInfo);
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getSignature() {
    return signature;
  }

  public String getPurchaseToken() {
    return parsedJson.optString("purchaseToken");
  }

  /** The JSON's purchaseState: 0 purchased, 4 pending. */
  public int getPurchaseState() {
    switch (parsedJson.optInt("purchaseState", 0)) {
      case 0:
        return PurchaseState.PURCHASED;
      case 4:
        return PurchaseState.PENDING;
      default:
        return PurchaseState.UNSPECIFIED_STATE;
    }
  }

  public ArrayList<String> getSkus() {
    ArrayList<String> skus = new ArrayList<>();
    JSONArray ids = parsedJson.optJSONArray("productIds");
    if (ids != null) {
      for (int i = 0; i < ids.length(); i++) {
        skus.add(ids.optString(i));
      }
    } else if (parsedJson.has("productId")) {
      skus.add(parsedJson.optString("productId"));
    }
    return skus;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Purchase)) {
      return false;
    }
    Purchase purchase = (Purchase) other;
    return originalJson.equals(purchase.originalJson) && signature.equals(purchase.signature);
  }

  @Override
  public int hashCode() {
    return originalJson.hashCode();
  }
}
