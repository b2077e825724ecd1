/*
 * Decides when to show ads by counting calls per key in SharedPreferences, and turns all ads off
 * once the pro purchase flag is set. The @JvmStatic functions forward to AdHelper, so Java and
 * Kotlin callers share one counting logic, and the counters persist across restarts.
 */
package app.ads

import android.content.SharedPreferences

object PreferenceKeys {
    const val purchasedProKey = "purchased_pro_version"

    // SharedPreferences keys for ad counters
    const val bodyParamKey = "cnt_body_param"
    const val trainingKey = "cnt_training"
    const val foodKey = "cnt_food"
    const val chartKey = "cnt_chart"

    @JvmField
    var bodyParamCount = 3
    @JvmField
    var trainingCount = 3
    @JvmField
    var foodCount = 3
    @JvmField
    var chartCount = 3

    // Ad check key and ad type constants
    const val checkAdsKey = "check_ads"
    const val bannerAdType = 1
    const val interstitialAdType = 6

    @JvmStatic
    val bannerAdUnitId: String
        get() = "ca-app-pub-0000000000000000/0000000000"

    @JvmStatic
    val interstitialAdUnitId: String
        get() = "ca-app-pub-0000000000000000/1111111111"

    @JvmStatic
    fun shouldShowAd(preferences: SharedPreferences, key: String?, limit: Int): Boolean {
        return AdHelper.shouldShowAd(preferences, key, limit)
    }

    @JvmStatic
    fun getAdUnitId(type: Int): String {
        return AdHelper.getAdUnitId(type)
    }

    @JvmStatic
    fun isProPurchased(preferences: SharedPreferences): Boolean {
        return AdHelper.isProPurchased(preferences)
    }

    object AdHelper {
        // Counts calls per key; returns true and resets the counter once the limit is reached
        fun shouldShowAd(preferences: SharedPreferences, key: String?, limit: Int): Boolean {
            // Pro users return early, leaving the counter untouched.
            if (isProPurchased(preferences)) {
                return false
            }
            // With limit 3, the first two calls store 1 and 2 and return false; the third stores
            // 3, returns true and resets to 0. A limit of 1 or less returns true every time.
            val count = preferences.getInt(key, 0) + 1
            preferences.edit().putInt(key, count).apply()
            if (count >= limit) {
                // This edit is applied after the increment, so the stored value ends at 0.
                preferences.edit().putInt(key, 0).apply()
            }
            return count >= limit
        }

        /**
         * Type 1 gives the banner ID, 6 the interstitial ID, and any other type an empty string.
         */
        fun getAdUnitId(type: Int): String {
            return if (PreferenceKeys.bannerAdType == type) {
                PreferenceKeys.bannerAdUnitId
            } else if (PreferenceKeys.interstitialAdType == type) {
                PreferenceKeys.interstitialAdUnitId
            } else {
                ""
            }
        }

        fun isProPurchased(preferences: SharedPreferences): Boolean {
            return preferences.getBoolean(PreferenceKeys.purchasedProKey, false)
        }
    }
}
