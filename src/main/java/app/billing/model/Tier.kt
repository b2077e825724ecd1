package app.billing.model

/**
 * Base for entitlement tiers; level starts at 1.
 */
abstract class Tier {

    var level: Int = 1

    abstract fun isLocked(): Boolean
}
