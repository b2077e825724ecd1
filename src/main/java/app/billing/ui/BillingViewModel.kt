/*
 * Exposes billing state to the UI and only allows purchases while the network is available. A
 * connectivity subscription made at construction sets billingReady, and starts the repository
 * connection each time the network is available. publishPurchasableSkus then checks that flag and
 * the cached SKU list. It posts either the premium SKU to purchaseEvent or a string resource id to
 * toastMessage. onCleared closes the repository connection, cancels the coroutine scope and
 * disposes the subscription.
 */
package app.billing.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.model.AugmentedSkuDetails
import app.billing.model.PremiumVersion
import com.bellanix.fitness.R
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import timber.log.Timber

class BillingViewModel (
    private val repository: BillingRepository,
    context: Context
) : ViewModel() {
    /**
     * Set and cleared only by connectivity changes; false until the first availability report.
     */
    private var billingReady = false

    val premiumVersion: LiveData<PremiumVersion> = repository.getPremiumVersionLiveData()

    val augmentedSkuDetails: LiveData<List<AugmentedSkuDetails>> = repository.getSkuDetailsLiveData()

    /**
     * Carries string resource ids for the UI to show.
     */
    val toastMessage = MutableLiveData<Int>()

    /**
     * Receives the premium SKU's details when a purchase may start.
     */
    val purchaseEvent = MutableLiveData<AugmentedSkuDetails>()

    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    // Starts the billing connection whenever the status stream reports availability
    private val disposable = ReactiveNetwork.observeNetworkConnectivity(context)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { status -> onBillingStatus(status) }

    private fun onBillingStatus(status: Connectivity) {
        if (status.available()) {
            billingReady = true
            // Runs on every available report, not just the first.
            repository.startConnection()
        } else {
            billingReady = false
        }
    }

    private fun disposeIfActive(subscription: Disposable?) {
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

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
        // A missing connection and an empty list both show the same internet prompt.
        if (!billingReady) {
            Timber.d("Billing not initialized")
            toastMessage.value = R.string.turn_on_the_internet
            return
        }
        // Before the SKU list has been read from the cache it counts as empty.
        val purchaseItems = augmentedSkuDetails.value ?: emptyList()
        if (purchaseItems.isNotEmpty()) {
            for (item in purchaseItems) {
                // Only the premium SKU is published; if it is absent, nothing is posted and no
                // toast shows.
                if (BillingRepository.Sku.premiumSku() == item.sku) {
                    purchaseEvent.value = item
                }
            }
        } else {
            Timber.d("Billing purchaseItems are empty")
            toastMessage.value = R.string.turn_on_the_internet
        }
    }
}
