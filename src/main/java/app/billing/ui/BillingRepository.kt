package app.billing.ui

import android.app.Activity
import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.ads.PreferenceKeys
import app.billing.model.AugmentedSkuDetails
import app.billing.model.PremiumVersion
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bellanix.fitness.billing.localDb.LocalBillingDb
import timber.log.Timber

/**
 * The Pro purchase: the Play Store billing client for prices and purchases, and the billing cache
 * (Room) that the screens read. The cache is written on Room's query executor, never on the main
 * thread.
 */
class BillingRepository(private val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The billing cache is opened once per repository and lives as long as it.
     */
    private val localCacheBillingClient: LocalBillingDb = Room.databaseBuilder(
        application, LocalBillingDb::class.java, LocalBillingDb.DATABASE_NAME
    ).build()

    /**
     * Null before startConnection and after endConnection.
     */
    private var playStoreBillingClient: BillingClient? = null

    fun getPremiumVersionLiveData(): LiveData<PremiumVersion> =
        localCacheBillingClient.premiumVersionDao().getPremiumVersion()

    fun getSkuDetailsLiveData(): LiveData<List<AugmentedSkuDetails>> =
        localCacheBillingClient.skuDetailsDao().getInappSkuDetails()

    /**
     * Connects to the store unless a client is connected; a closed client cannot be reused, so
     * each connection gets a new one.
     */
    fun startConnection() {
        // "!= true" covers both a missing client and one that is not ready.
        if (playStoreBillingClient?.isReady != true) {
            val client = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            playStoreBillingClient = client
            client.startConnection(this)
        }
    }

    fun endConnection() {
        playStoreBillingClient?.endConnection()
        // Cleared so the next startConnection builds a new client.
        playStoreBillingClient = null
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Prices are queried only once setup succeeded; a failed setup leaves the cached
            // details as they were.
            querySkuDetails()
        } else {
            Timber.d("Billing setup failed: %s", billingResult.debugMessage)
        }
    }

    override fun onBillingServiceDisconnected() {
        // The view model connects again when the network comes back.
        Timber.d("Billing service disconnected")
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(Sku.premiumSku()))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // With no client, after endConnection, nothing is queried and the cache keeps its rows.
        playStoreBillingClient?.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Room rejects queries on the main thread unless allowed, so the writes go to its
                // query executor.
                inBackground {
                    for (skuDetails in skuDetailsList) {
                        localCacheBillingClient.skuDetailsDao().replaceSkuDetails(skuDetails)
                    }
                }
            } else {
                Timber.d("Sku details not loaded: %s", billingResult.debugMessage)
            }
        }
    }

    /**
     * Opens the store's purchase screen for the product; the outcome arrives in
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails): BillingResult {
        // The details must carry their original JSON; a null one throws here.
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(SkuDetails(augmentedSkuDetails.originalJson!!))
            .build()
        // Throws IllegalStateException with this message when no client is connected.
        return checkNotNull(playStoreBillingClient) { "Billing not connected" }
            .launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any other response, a cancel included, or a null list only logs and changes nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            inBackground { processPurchases(purchases) }
        } else {
            Timber.d("No purchase: %s", billingResult.debugMessage)
        }
    }

    /**
     * Caches each completed purchase once; a completed premium purchase entitles the user.
     * Pending purchases entitle nothing until they complete.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        val purchaseDao = localCacheBillingClient.purchaseDao()
        // Read once before the loop; a null result counts as no cached purchases.
        val cached = purchaseDao.getPurchases().orEmpty()
        for (purchase in purchases) {
            // Pending and other unfinished states are skipped, so they entitle nothing until an
            // update reports them purchased.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // Only purchases not already in the cache are added.
            if (cached.none { it.equals(purchase) }) {
                purchaseDao.addPurchases(purchase)
            }
            // Premium is recorded even when the purchase was already cached, so a purchase
            // reported again still entitles.
            if (Sku.premiumSku() in purchase.skus) {
                recordPremium()
            }
        }
    }

    /**
     * The one premium state: the cache's premium_version row and the preference that ads, backup
     * and the drawer read.
     */
    private fun recordPremium() {
        // The cache row first, then the product made unbuyable, then the preference other screens
        // read.
        localCacheBillingClient.premiumVersionDao().insert(PremiumVersion(true))
        localCacheBillingClient.skuDetailsDao().setCanPurchaseInTransaction(Sku.premiumSku(), false)
        // apply updates the in-memory preferences at once and writes the file in the background.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putBoolean(PreferenceKeys.purchasedProKey, true)
            .apply()
    }

    private fun inBackground(work: () -> Unit) {
        // Every cache write from this class runs here, never on the caller's thread.
        localCacheBillingClient.queryExecutor.execute(work)
    }

    object Sku {
        /**
         * Must match the product id set up in the store, or no details and no entitlement are
         * found.
         */
        private const val PREMIUM_VERSION = "pro_version"

        @JvmStatic
        fun premiumSku(): String = PREMIUM_VERSION
    }
}
