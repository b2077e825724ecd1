package app.billing.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.model.AugmentedSkuDetails
import app.billing.model.PremiumVersion
import com.bellanix.fitness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class BillingViewModel (
    private val repository: BillingRepository,
    context: Context
) : ViewModel() {
    private var billingReady = false

    val premiumVersion: LiveData<PremiumVersion> = repository.getPremiumVersionLiveData()

    val augmentedSkuDetails: LiveData<List<AugmentedSkuDetails>> = repository.getSkuDetailsLiveData()

    private val toastMessage = MutableLiveData<Int>()

    val purchaseEvent = MutableLiveData<AugmentedSkuDetails>()

    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    // Starts the billing connection whenever the status stream reports availability
    private val disposable = e3.c.a(context)
        .x(xa.a.a())
        .r(ga.a.c())
        .u { status -> onBillingStatus(status) }

    /**
     * Availability starts the repository connection; any other status only clears the flag,
     * leaving the connection as it was.
     */
    private fun onBillingStatus(status: e3.a) {
        if (status.a()) {
            billingReady = true
            repository.startConnection()
        } else {
            billingReady = false
        }
    }

    private fun disposeIfActive(subscription: ha.c?) {
        // Disposing an already disposed subscription is skipped.
        if (subscription != null && !subscription.d()) {
            subscription.e()
        }
    }

    /**
     * Ends the billing connection, cancels pending coroutines and drops the status subscription so
     * nothing calls back into a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        repository.endConnection()
        coroutineScope.coroutineContext.cancel()
        disposeIfActive(disposable)
    }

    fun launchPurchaseFlow(
        activity: Activity, augmentedSkuDetails: AugmentedSkuDetails
    ) {
        repository.launchBillingFlow(activity, augmentedSkuDetails)
    }

    fun publishPurchasableSkus() {
        // Without a ready connection the user is asked to go online instead of starting a
        // purchase.
        if (!billingReady) {
            jc.a.a("Billing not initialized")
            toastMessage.value = R.string.turn_on_the_internet
            return
        }
        // The unchecked cast throws if the SKU list has not been published yet, so this relies on
        // billingReady being set only after details arrive.
        val purchaseItems = augmentedSkuDetails.value as List<AugmentedSkuDetails>
        if (purchaseItems.isNotEmpty()) {
            for (item in purchaseItems) {
                // Every entry whose sku equals the premium SKU is posted; with duplicates the last
                // match wins.
                if (BillingRepository.Sku.premiumSku() == item.sku) {
                    purchaseEvent.value = item
                }
            }
        } else {
            jc.a.a("Billing purchaseItems are empty")
            toastMessage.value = R.string.turn_on_the_internet
        }
    }
}
