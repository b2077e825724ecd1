/*
 * Robolectric tests that run the Pro purchase through BillingViewModel and BillingRepository
 * without a real store. Prices come from the repository's cache, and the store's purchase callback
 * is called directly. Pro status is checked on the view model, in shared preferences and on the
 * cached premium SKU. Rx schedulers are made synchronous and architecture-component disk work goes
 * to a single-thread executor, so settle can wait on that executor and idle the main looper until
 * the results arrive.
 */
package app.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.FragmentActivity;

import app.ads.PreferenceKeys;
import app.billing.model.AugmentedSkuDetails;
import app.billing.model.PremiumVersion;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bellanix.fitness.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.ProStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Pro purchase through BillingViewModel and BillingRepository, against the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

  /** Hosts the Pro screen and reacts to its Buy button as MainActivity does. */
  public static class ProHost extends FragmentActivity implements ProStatusListener {
    /**
     * Set by showPro, so the Buy callback reaches the view model the fragment was shown for;
     * onProStatusClicked needs showPro to have run first.
     */
    BillingViewModel billingViewModel;

    void showPro(BillingViewModel viewModel, String price) {
      billingViewModel = viewModel;
      // Each purchase event the view model publishes starts the purchase flow for that item, tied
      // to this activity's lifecycle.
      viewModel.getPurchaseEvent().observe(this, item -> viewModel.launchPurchaseFlow(this, item));
      // commitNow adds the fragment synchronously, so its Buy button can be found as soon as
      // showPro returns.
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, PremiumFragment.newInstance(price))
          .commitNow();
    }

    @Override
    public void onProStatusClicked() {
      billingViewModel.publishPurchasableSkus();
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final ExecutorService io = Executors.newSingleThreadExecutor();
  private BillingRepository repository;

  @Before
  public void setUp() {
    // Trampoline runs Rx work on the calling thread, so the repository's chains finish within the
    // test's own calls.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    // Disk tasks go to the io executor, and main-thread posts go to the Robolectric main looper
    // that settle idles.
    ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
      @Override
      public void executeOnDiskIO(Runnable runnable) {
        io.execute(runnable);
      }

      @Override
      public void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
      }

      @Override
      public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
      }
    });
  }

  @After
  public void tearDown() {
    // Undoes every override, so the next test starts from the default executors and schedulers.
    ArchTaskExecutor.getInstance().setDelegate(null);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    io.shutdownNow();
  }

  /** Lets the cache work on the disk thread and the LiveData posts on the main thread finish. */
  private void settle() throws Exception {
    // Several rounds are needed because work on one side can post new work to the other; five is a
    // fixed bound.
    for (int i = 0; i < 5; i++) {
      // Waiting on an empty task proves that every task queued before it on the single thread has
      // run.
      io.submit(() -> { }).get();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A start: repository and view model, observed as MainActivity observes them. */
  private BillingViewModel start() throws Exception {
    repository = new BillingRepository(app);
    BillingViewModel viewModel = new BillingViewModel(repository, app);
    // Forever-observers keep both LiveData objects active so their values are produced; the tests
    // then read those values with getValue.
    viewModel.getPremiumVersion().observeForever(premiumVersion -> { });
    viewModel.getAugmentedSkuDetails().observeForever(skuDetails -> { });
    settle();
    return viewModel;
  }

  private static AugmentedSkuDetails premiumSku(BillingViewModel viewModel) {
    for (AugmentedSkuDetails details : viewModel.getAugmentedSkuDetails().getValue()) {
      if (details.getSku().equals(BillingRepository.Sku.premiumSku())) {
        return details;
      }
    }
    // Fails the test when no cached SKU matches the premium SKU id.
    throw new AssertionError("premium sku not cached");
  }

  private static boolean isPro(BillingViewModel viewModel) {
    PremiumVersion premiumVersion = viewModel.getPremiumVersion().getValue();
    // No value yet counts as not Pro.
    return premiumVersion != null && premiumVersion.getEntitled();
  }

  private SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  private void storeReports(String purchaseJson) throws Exception {
    BillingResult ok = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.OK).build();
    // Hands one purchase to the repository's listener with an OK result, as if the store had
    // reported it.
    repository.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(purchaseJson, "signature")));
    settle();
  }

  @Test
  public void unpaidStoreShowsThePriceAndBuyOpensTheFlowButNothingBecomesPro() throws Exception {
    BillingViewModel viewModel = start();
    ProHost host = Robolectric.buildActivity(ProHost.class).setup().get();
    host.showPro(viewModel, premiumSku(viewModel).getPrice());

    Button buy = host.findViewById(R.id.btnBuy);
    // The Buy button shows the price taken from the cached premium SKU.
    assertEquals("$2.99", buy.getText().toString());
    assertEquals(3, ((LinearLayout) host.findViewById(R.id.llAdvantages)).getChildCount());

    buy.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Buying opens an alert dialog; dismissing it completes no purchase, so Pro stays off and the
    // SKU stays purchasable.
    AlertDialog flow = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(flow.isShowing());
    flow.dismiss();
    settle();

    assertFalse(isPro(viewModel));
    assertFalse(PreferenceKeys.isProPurchased(prefs()));
    assertTrue(premiumSku(viewModel).getCanPurchase());
  }

  @Test
  public void completedPurchaseMakesProEverywhereAndSurvivesANewStart() throws Exception {
    BillingViewModel viewModel = start();
    storeReports("{\"productId\":\"pro_version\",\"purchaseToken\":\"t1\",\"purchaseState\":0}");

    assertTrue(isPro(viewModel));
    assertTrue(PreferenceKeys.isProPurchased(prefs()));
    // With interval 1, an ad would show on every call, yet a Pro user gets none.
    assertFalse(PreferenceKeys.shouldShowAd(prefs(), PreferenceKeys.foodKey, 1));
    assertFalse(premiumSku(viewModel).getCanPurchase());

    // The new start asks the store again, which knows no purchase; the cache keeps Pro.
    BillingViewModel restarted = start();
    // The restarted view model gets Pro from the cache even though no new purchase is reported.
    assertTrue(isPro(restarted));
    assertFalse(premiumSku(restarted).getCanPurchase());
    assertTrue(PreferenceKeys.isProPurchased(prefs()));
  }

  @Test
  public void withoutNetworkTheUserIsAskedToTurnOnTheInternet() throws Exception {
    // With no active network, the Buy request falls back to the turn-on-the-internet message.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    BillingViewModel viewModel = start();

    viewModel.publishPurchasableSkus();

    assertEquals(Integer.valueOf(R.string.turn_on_the_internet), viewModel.getToastMessage().getValue());
    assertNull(viewModel.getPurchaseEvent().getValue());
  }

  @Test
  public void proClickedBeforeThePricesAreCachedAsksForTheInternetInsteadOfCrashing() {
    // Built without start, so nothing is observed or cached when the click arrives.
    BillingViewModel viewModel = new BillingViewModel(new BillingRepository(app), app);

    viewModel.publishPurchasableSkus();

    assertEquals(Integer.valueOf(R.string.turn_on_the_internet), viewModel.getToastMessage().getValue());
    assertNull(viewModel.getPurchaseEvent().getValue());
  }

  @Test
  public void pendingOrOtherPurchasesDoNotMakePro() throws Exception {
    BillingViewModel viewModel = start();

    // Neither report grants Pro: the first is for the Pro product but with a purchase state other
    // than 0, and the second is for a different product id.
    storeReports("{\"productId\":\"pro_version\",\"purchaseToken\":\"t2\",\"purchaseState\":4}");
    storeReports("{\"productId\":\"other_product\",\"purchaseToken\":\"t3\",\"purchaseState\":0}");

    assertFalse(isPro(viewModel));
    assertFalse(PreferenceKeys.isProPurchased(prefs()));
  }
}
