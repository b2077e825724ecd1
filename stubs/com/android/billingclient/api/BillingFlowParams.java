// Stand-in for Google Play Billing Library 4 (com.android.billingclient:billing): the product a
// purchase flow is opened for.
package com.android.billingclient.api;

public final class BillingFlowParams {
  private final SkuDetails skuDetails;

  private BillingFlowParams(SkuDetails skuDetails) {
    this.skuDetails = skuDetails;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  SkuDetails getSkuDetails() {
    return skuDetails;
  }

  public static final class Builder {
    private SkuDetails skuDetails;

    public Builder setSkuDetails(SkuDetails skuDetails) {
      this.skuDetails = skuDetails;
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams(skuDetails);
    }
  }
}
