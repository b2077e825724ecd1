/*
 * A premium tier that is locked exactly when not entitled.
 */
package app.billing.model

data class PremiumVersion (
    val entitled: Boolean
) : Tier() {
    override fun isLocked(): Boolean {
        return !entitled
    }
}
