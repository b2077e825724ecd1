/*
 * MainActivity hosts the app's drawer navigation. It swaps the base fragment inside
 * R.id.base_fragment, or opens the chart activity, and stores the chosen screen's index under
 * "last_opened_fragment" so that a fresh start reopens it. onCreate injects dependencies and
 * builds the billing and main view models. Their LiveData feeds the premium flag, the cached
 * price, the pro menu item, the purchase flow and toasts into the activity. When a Firebase user
 * is signed in and the stored pro flag is set, the Realm database is copied to a file and uploaded
 * to Firebase Storage, and the sync time is saved once the download URL resolves. Every resume
 * also counts app reloads for the rating prompt.
 */
package com.bellanix.fitness.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity
import app.di.MainViewModel

import app.billing.ui.BillingViewModel
import app.billing.ui.BillingRepository
import app.billing.ui.PremiumFragment

import butterknife.ButterKnife

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.bellanix.fitness.App
import com.bellanix.fitness.R
import com.bellanix.fitness.bodyParameters.BodyParametersFragment
import com.bellanix.fitness.chart.ChartActivity
import com.bellanix.fitness.food.fragment.NutritionCalendarFragment
import com.bellanix.fitness.settings.SettingsFragment
import com.bellanix.fitness.workout.fragment.ListOfTrainingsFragment

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import databinding.ActivityMainBinding

import app.db.PreferenceRefresher

import io.realm.Realm

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import listener.MainViewCallbacks
import listener.OnFragmentInteractionListener
import listener.ProStatusListener

import app.ads.AnalyticsHelper
import app.ads.PreferenceKeys
import app.ads.RateHelper
import app.ads.ShareHelper

import views.ViewIds

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    MainViewCallbacks, View.OnClickListener, OnFragmentInteractionListener,
    ProStatusListener, HasAndroidInjector {

    /**
     * AndroidInjection.inject in onCreate fills this field, and androidInjector() hands it out so
     * that components attached to this activity can be injected.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Builds both view models in onCreate, so it must already be injected when those
     * ViewModelProvider calls run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Carries the calendar state restored in onCreate and written back in onSaveInstanceState
     * under "CALDROID_SAVED_STATE"; restoreFragment creates its own calendar instance for display.
     */
    private var calendarFragment: NutritionCalendarFragment? = null

    /**
     * Formatted price of the premium SKU, set by the augmentedSkuDetails observer; it stays null
     * until SKU details arrive, and PremiumFragment then receives null.
     */
    private var price: String? = null

    lateinit var mainViewModel: MainViewModel

    lateinit var billingViewModel: BillingViewModel

    private lateinit var binding: ActivityMainBinding

    override fun androidInjector() = androidInjector


    override fun showPurchaseDialog() {
        val newPurchaseDialog = PremiumFragment.newInstance(price)
        showFragment(newPurchaseDialog, true, false)
    }

    /**
     * Does the same thing as the drawer's pro item: it asks the billing view model to publish the
     * purchasable SKUs.
     */
    override fun onProStatusClicked() {
        billingViewModel.publishPurchasableSkus()
    }

    override fun showTitle(title: String) {
        findViewById<TextView>(ViewIds.titleText).text = title
    }

    /**
     * Uses the passed user, or the current Firebase user when the argument is null. It snapshots
     * the database through createDatabaseBackup and uploads the file to
     * usersNode/uid/databaseNode/fileName. Only the success path does work; the progress and
     * failure handlers are empty.
     */
    fun uploadDatabase(myUser: FirebaseUser?) {
        val storage = FirebaseStorage.getInstance()
        val usersNode = storage.getReference(SettingsFragment.usersNode)
        val user = myUser ?: FirebaseAuth.getInstance().currentUser
        val databaseToUpload = createDatabaseBackup()
        val databaseRef = usersNode.child(user!!.uid)
            .child(SettingsFragment.databaseNode)
            .child(databaseToUpload.name)
        val uploadTask = databaseRef.putFile(Uri.fromFile(databaseToUpload))
        uploadTask
            .addOnSuccessListener { snapshot -> onUploadSuccess(databaseRef, this, snapshot) }
            .addOnProgressListener { snapshot -> onUploadProgress(snapshot) }
            .addOnFailureListener { e -> onUploadError(e) }
    }

    /**
     * Each branch logs an analytics event under the category "Drawer click" and then switches
     * screens. Stored indices are 0 food, 1 workout, 3 body parameters and 4 chart. Settings, pro
     * and share store nothing, so a later cold start reopens whichever indexed screen was chosen
     * last.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.imageView!!.visibility = View.GONE
        when (item.itemId) {
            R.id.navFood -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Food"
                )
                // The food screen replaces the base fragment directly, while the other screens go
                // through showFragment.
                replaceFragment(NutritionCalendarFragment())
                // commit writes the preference synchronously, so the index is on disk before the
                // screen change finishes.
                getPrefsEditor().putInt("last_opened_fragment", 0)
                    .commit()
            }
            R.id.navListOfExercise -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Workout"
                )
                showFragment(ListOfTrainingsFragment(), false, false)
                getPrefsEditor().putInt("last_opened_fragment", 1)
                    .commit()
            }
            R.id.nav_body_params -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Body params"
                )
                showFragment(BodyParametersFragment(), false, false)
                getPrefsEditor().putInt("last_opened_fragment", 3)
                    .commit()
            }
            R.id.nav_chart -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Statistics"
                )
                // The chart opens a separate activity. restoreFragment has no case for index 4, so
                // a start after this falls through to the calendar.
                startActivity(Intent(this, ChartActivity::class.java))
                getPrefsEditor().putInt("last_opened_fragment", 4)
                    .commit()
            }
            R.id.nav_pro_version -> {
                // Records no analytics event and no index; the purchase UI follows through the
                // billing observers set in onCreate.
                billingViewModel.publishPurchasableSkus()
            }
            R.id.nav_settings -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Settings"
                )
                showFragment(SettingsFragment(), false, false)
            }
            R.id.nav_share -> {
                AnalyticsHelper.logContentSelected(
                    firebaseAnalytics,
                    "Drawer click",
                    "Share"
                )
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                }
                // Receives an ACTION_SEND intent with a plain-text type; ShareHelper completes and
                // launches it.
                ShareHelper.shareApp(shareIntent, this, 0)
            }
        }

        // Runs for every item, including ids matched by no branch; returning true marks the item
        // as selected.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }


    /**
     * Reads the stored count, defaulting to 0, and then stores count plus one. For example, the
     * first resume reads 0 and stores 1. The 21st resume reads 20, shows the rating dialog and
     * stores 21, and the dialog is requested again on every later resume while the count stays at
     * 20 or above.
     */
    fun checkReloadCount() {
        var reloadCount = getSharedPrefs().getInt("appReloaded", 0)
        if (reloadCount >= 20) {
            RateHelper.showRatingDialog(this, "dialog", getSharedPrefs(), firebaseAnalytics)
        }
        reloadCount++
        getSharedPrefs().edit().putInt("appReloaded", reloadCount).commit()
    }

    /**
     * Back closes an open drawer first, then pops the fragment back stack, and only when both are
     * empty falls back to the default behaviour.
     */
    override fun onBackPressed() {
        val drawer = binding.drawerLayout
        when {
            drawer.isDrawerOpen(GravityCompat.START) -> {
                drawer.closeDrawer(GravityCompat.START)
            }

            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            else -> super.onBackPressed()
        }
    }

    /**
     * A toolbar title click is forwarded only when the calendar fragment is the current base
     * fragment; other screens ignore it.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.llToolbarTitle) {
            val current = supportFragmentManager.findFragmentById(R.id.base_fragment)
            if (current is NutritionCalendarFragment) {
                current.onToolbarTitleClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the factory and injector are ready before
        // fragments restored by the superclass attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Preferences are refreshed before any later step in onCreate reads them, such as the pro
        // flag or the last opened tab.
        PreferenceRefresher.refresh(this, getSharedPrefs())
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Ad SDK initialisation is asynchronous; its callback only logs.
        MobileAds.initialize(this) { onAdsInitialized(it) }
        billingViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(BillingViewModel::class.java)

        mainViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(MainViewModel::class.java)


        // A null premium value is ignored. Otherwise the entitlement goes to MainViewModel and to
        // updateProMenuItem, which also re-runs restoreFragment.
        billingViewModel.premiumVersion.observe(
            this,
            Observer
            { premiumVersion ->
                if (premiumVersion != null) {
                    mainViewModel.setPremium(premiumVersion.entitled)
                    updateProMenuItem(premiumVersion.entitled)
                }
            }
        )

        billingViewModel.augmentedSkuDetails.observe(
            this,
            Observer {
                if (it != null) {
                    mainViewModel.setSkuDetails(it)
                    // Picks the SKU whose id equals the premium SKU; when none matches, price
                    // becomes null.
                    price = it.find { sku -> sku.sku == BillingRepository.Sku.premiumSku() }?.price
                }
            }
        )

        calendarFragment = NutritionCalendarFragment()

        val args: Bundle

        // On recreation the calendar state comes from the bundle. Otherwise the arguments describe
        // the current month: Calendar.MONTH is zero-based, so March (2) is stored as 3, giving a
        // range of 1 to 12.
        if (savedInstanceState != null) {
            calendarFragment!!.restoreStateFrom(savedInstanceState, "CALDROID_SAVED_STATE")
        } else {
            args = Bundle()
            val cal = Calendar.getInstance()
            args.putInt("month", cal.get(Calendar.MONTH) + 1)
            args.putInt("year", cal.get(Calendar.YEAR))
            args.putBoolean("enableSwipe", true)

            calendarFragment!!.arguments = args
        }
        findViewById<Toolbar>(ViewIds.toolbar)?.let {
            setupToolbar(it)
        }
        restoreFragment(savedInstanceState)

        // The toggle ties the toolbar's navigation icon to the drawer; syncState after the
        // listener is added makes the icon match the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, findViewById<Toolbar>(ViewIds.toolbar),
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)
        // A null tint list keeps each menu icon's own colours.
        binding.navView.itemIconTintList = null
        val premiumMenuItem = binding.navView.menu.findItem(
            R.id.nav_pro_version
        )
        // The stored pro flag hides the pro item before billing reports anything and also gates
        // the database upload below.
        val adsFree = getSharedPrefs().getBoolean(
            PreferenceKeys.purchasedProKey, false
        )
        if (adsFree) {
            premiumMenuItem.isVisible = false
        }
        getToolbarTitleLayout()?.setOnClickListener(this)
        val user: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        if (user != null && adsFree) {
            uploadDatabase(user)
        }

        // Each non-null purchase event starts the billing flow with this activity as host.
        billingViewModel.purchaseEvent.observe(
            this,
            Observer {
                if (it != null) {
                    billingViewModel.launchPurchaseFlow(this, it)
                }
            }
        )
        billingViewModel.toastMessage.observe(
            this,
            Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        )
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        checkReloadCount()
    }

    /**
     * Writes the calendar state under the same key that onCreate reads on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (calendarFragment != null) {
            calendarFragment!!.saveStateTo(outState, "CALDROID_SAVED_STATE")
        }
    }


    /**
     * Opens Realm with the app's configuration and writes a copy to realmFileName in the external
     * files directory. Any existing file is deleted first because writeCopyTo does not overwrite
     * its destination. The Realm instance is closed before the file is returned to uploadDatabase.
     */
    fun createDatabaseBackup(): File {
        val realm = Realm.getInstance(App.createRealmConfiguration())
        val realmFile =
            File(getExternalFilesDir(null), SettingsFragment.realmFileName)
        realmFile.delete()
        realm.writeCopyTo(realmFile)
        realm.close()
        return realmFile
    }

    fun getProfileImage(): AppCompatImageView {
        return findViewById(ViewIds.profileImage)
    }

    // Shows the fragment last opened from the drawer unless one was restored.
    private fun restoreFragment(savedInstanceState: Bundle?) {
        // Only a restored instance looks up an existing base fragment; a null state always
        // rebuilds from the stored index.
        val fragment =
            if (savedInstanceState != null) {
                supportFragmentManager.findFragmentById(R.id.base_fragment)
            } else {
                null
            }
       val baseFragment =  if (fragment == null) {
                val lastOpenedTab =
                    getSharedPrefs().getInt("last_opened_fragment", 0)
                val f = when (lastOpenedTab) {
                    1 -> ListOfTrainingsFragment()
                    // Index 2 has no base fragment, so nothing is replaced.
                    2 -> null
                    3 -> BodyParametersFragment()
                    else -> NutritionCalendarFragment()
                }
                // The calendar checks menu item 0, which covers stored values 0, 4 and any unknown
                // value; other screens check the item at the stored position, so 3 checks item 3.
                binding.navView.menu.getItem(if (f is NutritionCalendarFragment) 0 else lastOpenedTab).setChecked(true)
               f
            } else fragment
        replaceFragment(baseFragment)
    }

    /**
     * A null fragment leaves the container untouched. The commit is asynchronous, and the tag lets
     * the fragment be found later.
     */
    fun replaceFragment(newFragment: Fragment?) {
        if (newFragment == null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.base_fragment, newFragment, BASE_FRAGMENT_TAG)
        transaction.commit()
    }

    /** The icon beside the toolbar title; the food screen shows it. */
    val titleIcon: View?
        get() = findViewById(R.id.titleIcon)

    /**
     * getToolbarTitle may return null, in which case the text is silently not set.
     */
    fun setTitleText(text: String) {
        getToolbarTitle()?.text = text
    }

    /**
     * A true argument hides the pro item, because there is nothing left to buy.
     */
    fun updateProMenuItem(isProAvailable: Boolean) {
        val premiumMenuItem = binding.navView.menu.findItem(
            R.id.nav_pro_version
        )
        premiumMenuItem.isVisible = !isProAvailable
        // A non-null state makes restoreFragment keep the shown base fragment, so a premium change
        // leaves the user on their screen; the stored index is used only when none is shown.
        restoreFragment(Bundle.EMPTY)
    }

    companion object {
        /**
         * Tag that replaceFragment gives the base fragment.
         */
        private var BASE_FRAGMENT_TAG = "base_fragment"

        /**
         * The snapshot and the resolved URI are not used; only a successful download URL lookup
         * records the sync time. The function lives in the companion, so the activity arrives as a
         * parameter for access to preferences.
         */
        private fun onUploadSuccess(
            databaseRef: StorageReference,
            activity: MainActivity,
            snapshot: UploadTask.TaskSnapshot
        ) {
            databaseRef.downloadUrl
                .addOnSuccessListener(
                    { uri ->
                        val now = Date()
                        // The pattern gives day.month.year hour.minute.second with dots, formatted
                        // in the default locale. A new formatter is created on each call.
                        val syncTimeFormatter =
                            SimpleDateFormat("dd.MM.yyyy HH.mm.ss")
                        val rawTime = syncTimeFormatter.format(now)
                        activity.getSharedPrefs().edit().putString(
                            SettingsFragment.syncTimeKey,
                            rawTime
                        ).commit()
                    }
                ).addOnFailureListener { e ->
                    onDownloadError(
                        e
                    )
                }
        }

        // Upload failures are ignored.
        private fun onUploadError(e: Exception) {
        }

        /**
         * Progress updates are received and discarded.
         */
        private fun onUploadProgress(taskSnapshot: UploadTask.TaskSnapshot) {
        }

        /**
         * Only logs under the "Admob" tag; the initialisation status is not inspected.
         */
        private fun onAdsInitialized(initializationStatus: InitializationStatus) {
            Log.d("Admob", "is initialized")
        }

        // Download URL failures are ignored.
        private fun onDownloadError(e: Exception) {
        }
    }
}
