package app.billing.model

import androidx.room.PrimaryKey

/**
 * Base for entitlement tiers; id, the Room key, starts at 1.
 */
abstract class Tier {

    @PrimaryKey
    var id: Int = 1

    abstract fun isLocked(): Boolean
}
