// Stand-in for Google Play Billing Library 4 (com.android.billingclient:billing), which is not served
// on Maven Central and talks to the Play Store app. This store has no payment: it lists the products
// of its catalogue (assets/play_billing_products.json) with their prices and answers every
// purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

  public @interface BillingResponseCode {
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int ERROR = 6;
  }

  public @interface SkuType {
    String INAPP = "inapp";
  }

  static final String CATALOGUE = "play_billing_products.json";

  private final Context context;
  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(Context context, PurchasesUpdatedListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public boolean isReady() {
    return ready;
  }

  /**
   * Sets the client ready and reports OK at once on the caller's thread, unlike Play Billing,
   * which binds to the Play Store service and reports setup later.
   */
  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
  }

  public void endConnection() {
    ready = false;
  }

  /** Answers the requested products of the given type that the catalogue lists. */
  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    // Runs synchronously and reads the asset catalogue instead of asking Google Play, so the
    // listener is called before this method returns.
    List<SkuDetails> found = new ArrayList<>();
    if (!ready) {
      responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), found);
      return;
    }
    try (InputStream in = context.getAssets().open(CATALOGUE)) {
      JSONArray products = new JSONArray(new String(readAll(in), StandardCharsets.UTF_8));
      for (int i = 0; i < products.length(); i++) {
        JSONObject product = products.getJSONObject(i);
        if (params.getSkusList().contains(product.getString("productId"))
            && params.getSkuType().equals(product.getString("type"))) {
          found.add(new SkuDetails(product.toString()));
        }
      }
    } catch (IOException | JSONException e) {
      responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), new ArrayList<>());
      return;
    }
    responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
  }

  /**
   * Shows the product's purchase sheet. No payment can be made here, so when the sheet is closed
   * the flow ends unpaid: the listener hears USER_CANCELED and no purchase.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (!ready) {
      return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }
    SkuDetails product = params.getSkuDetails();
    new AlertDialog.Builder(activity)
        .setTitle(product.getTitle())
        .setMessage(product.getPrice())
        .setNegativeButton(android.R.string.cancel, null)
        .setOnDismissListener(dialog -> listener.onPurchasesUpdated(
            result(BillingResponseCode.USER_CANCELED, "unpaid: " + product.getSku()), null))
        .show();
    return result(BillingResponseCode.OK, "");
  }

  private static BillingResult result(int code, String message) {
    return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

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

    /**
     * Does nothing in this stub, and build() never checks for it, unlike Play Billing Library 4,
     * whose build() throws unless pending purchases were enabled.
     */
    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      if (listener == null) {
        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      }
      return new BillingClient(context.getApplicationContext(), listener);
    }
  }
}
