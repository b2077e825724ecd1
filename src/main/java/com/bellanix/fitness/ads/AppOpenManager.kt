package com.bellanix.fitness.ads

import android.app.Application
import app.ads.PreferenceKeys
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Requests the ad shown when the app is opened; created only for users without Pro.
 */
class AppOpenManager(app: Application) {
    private val appOpenAd = InterstitialAd(app)

    init {
        // The ad unit is set before loadAd, and the request starts as soon as the manager is
        // built.
        appOpenAd.setAdUnitId(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType))
        appOpenAd.loadAd(AdRequest.Builder().build())
    }
}
