/*
 * Room access to the premium entitlement table. An insert replaces any row with the same key,
 * deletes take either the entity or any mix of tiers, and reads observe one row as LiveData.
 */
package com.bellanix.fitness.billing.localDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.billing.model.PremiumVersion
import app.billing.model.Tier

@Dao
interface PremiumVersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(premiumVersion: PremiumVersion)

    @Delete
    fun delete(premiumVersion: PremiumVersion)

    /**
     * Deletes the given tiers that are premium versions; other tiers have no table here.
     */
    @Transaction
    fun delete(vararg premiumVersion: Tier) {
        for (tier in premiumVersion) {
            if (tier is PremiumVersion) {
                // This calls the single-entity delete. The loop runs in one transaction, so a
                // failure rolls back the earlier deletes.
                delete(tier)
            }
        }
    }

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM premium_version LIMIT 1")
    fun getPremiumVersion(): LiveData<PremiumVersion>
}
