// Stand-in for Google Play Billing Library 4 (com.android.billingclient:billing): one product of
// the store, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
  private final String originalJson;
  private final JSONObject parsedJson;

  public SkuDetails(String jsonSkuDetails) throws JSONException {
    originalJson = jsonSkuDetails;
    parsedJson = new JSONObject(jsonSkuDetails);
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getSku() {
    return parsedJson.optString("productId");
  }

  public String getType() {
    return parsedJson.optString("type");
  }

  public String getPrice() {
    return parsedJson.optString("price");
  }

  public String getTitle() {
    return parsedJson.optString("title");
  }

  public String getDescription() {
    return parsedJson.optString("description");
  }
}
