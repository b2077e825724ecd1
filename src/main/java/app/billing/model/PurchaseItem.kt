/*
 * Wraps a billing Purchase with a quantity that starts at 0; equality and hashing follow only the
 * wrapped Purchase.
 */
package app.billing.model

import com.android.billingclient.api.Purchase

class PurchaseItem(data: Purchase) {

    val purchase: Purchase

    var quantity: Int

    init {
        this.purchase = data
        val purchaseToken: String = data.purchaseToken
        val sku = data.skus[0]
        quantity = 0
    }

    /**
     * An item also equals a bare Purchase, so lookups can match by the raw purchase.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PurchaseItem) {
            return purchase == other.purchase
        } else if (other is Purchase) {
            return purchase == other
        }
        return false
    }

    override fun hashCode(): Int {
        return purchase.hashCode()
    }
}
