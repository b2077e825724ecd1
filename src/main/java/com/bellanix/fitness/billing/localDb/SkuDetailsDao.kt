/*
 * Room access to the cached products, where the store's details and the purchase flag are written
 * separately. replaceSkuDetails refreshes the details but keeps the stored flag.
 * setCanPurchaseInTransaction changes only the flag, creating a bare row for an unknown product.
 */
package com.bellanix.fitness.billing.localDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.billing.model.AugmentedSkuDetails
import com.android.billingclient.api.SkuDetails

@Dao
interface SkuDetailsDao {
    /**
     * Stores the store's details of a product, keeping whether it may still be bought (true for a
     * product not seen before).
     */
    @Transaction
    fun replaceSkuDetails(skuDetails: SkuDetails): SkuDetails {
        // The read must come first because the REPLACE insert overwrites the whole row. For
        // example, a row with canPurchase false stays false after a price refresh.
        val canPurchase = getSkuDetails(skuDetails.sku)?.canPurchase ?: true
        insertSkuDetails(
            AugmentedSkuDetails(
                canPurchase, skuDetails.sku, skuDetails.type, skuDetails.price,
                skuDetails.title, skuDetails.description, skuDetails.originalJson
            )
        )
        return skuDetails
    }

    @Transaction
    fun setCanPurchaseInTransaction(sku: String, canPurchase: Boolean) {
        if (getSkuDetails(sku) != null) {
            // The UPDATE changes no row when the sku is absent, which is why the row is looked up
            // first.
            updateCanPurchase(sku, canPurchase)
        } else {
            // Only sku and flag are set here. A later replaceSkuDetails fills the other columns
            // and keeps this flag.
            insertSkuDetails(AugmentedSkuDetails(canPurchase, sku, null, null, null, null, null))
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSkuDetails(skuDetails: AugmentedSkuDetails)

    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    fun updateCanPurchase(sku: String, canPurchase: Boolean)

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    fun getSkuDetails(sku: String): AugmentedSkuDetails?

    @Query("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'")
    fun getInappSkuDetails(): LiveData<List<AugmentedSkuDetails>>
}
