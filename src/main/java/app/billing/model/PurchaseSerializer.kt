/*
 * Converts a Purchase to and from its JSON and signature joined by '|'.
 */
package app.billing.model

import com.android.billingclient.api.Purchase

class PurchaseSerializer {
    fun parsePurchase(data: String) = data.split('|').let { Purchase(it[0], it[1]) }

    fun serializePurchase(purchase: Purchase) = "${purchase.originalJson}|${purchase.signature}"
}
