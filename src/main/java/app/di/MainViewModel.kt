package app.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.model.AugmentedSkuDetails
import app.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The main screen's state: whether the user has Pro and the products that can be bought.
 */
class MainViewModel(val settings: AppSettings, val analytics: FirebaseAnalytics) : ViewModel() {
    /**
     * Empty until set; observers receive nothing before the first value.
     */
    val premium = MutableLiveData<Boolean>()
    val skuDetails = MutableLiveData<List<AugmentedSkuDetails>>()

    fun setPremium(entitled: Boolean) {
        // LiveData.setValue must run on the main thread; it throws on any other.
        premium.value = entitled
    }

    fun setSkuDetails(details: List<AugmentedSkuDetails>) {
        skuDetails.value = details
    }
}
