/*
 * Contract for storing purchases; the default addPurchases wraps each raw Purchase in a
 * PurchaseItem before adding it.
 */
package app.billing.model

import com.android.billingclient.api.Purchase

interface PurchaseHandler{
    fun getPurchases(): List<PurchaseItem>?
    fun addPurchase(purchase: PurchaseItem)
    fun addPurchases(vararg purchases: Purchase) {
        for (purchase in purchases) {
            addPurchase(PurchaseItem(purchase))
        }
    }
    fun removePurchase(purchase: Purchase)
}
