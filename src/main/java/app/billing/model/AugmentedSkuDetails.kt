/*
 * Holds one purchasable product's store details, plus whether it can be bought.
 */
package app.billing.model

data class AugmentedSkuDetails(
    val canPurchase: Boolean,
    val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
)
