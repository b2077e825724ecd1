/*
 * Room database for the billing cache. Room generates each abstract DAO accessor, and callers
 * reach the three entity tables only through those DAOs.
 */
package com.bellanix.fitness.billing.localDb

import androidx.room.Database
import androidx.room.RoomDatabase
import app.billing.model.AugmentedSkuDetails
import app.billing.model.PremiumVersion
import app.billing.model.PurchaseHandler
import app.billing.model.PurchaseItem

/**
 * The billing cache: products with their prices, the purchases made and the premium entitlement.
 */
@Database(
    entities = [AugmentedSkuDetails::class, PurchaseItem::class, PremiumVersion::class],
    version = 1,
    exportSchema = false
)
/**
 * Schema version 1 without an exported schema. Changing any entity needs a higher version and a
 * migration, or Room fails when it opens the database.
 */
abstract class LocalBillingDb : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseHandler

    abstract fun premiumVersionDao(): PremiumVersionDao

    abstract fun skuDetailsDao(): SkuDetailsDao

    companion object {
        const val DATABASE_NAME = "purchase_db"
    }
}
