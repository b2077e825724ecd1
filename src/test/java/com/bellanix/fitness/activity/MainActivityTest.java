/*
 * Drives MainActivity through Robolectric: start-up, drawer navigation, keeping the open screen
 * across a Pro change, recreation and later starts, the purchase sheet, the rate dialog counter
 * and the backup on start. Each test builds its activities with setup() and idles the main looper,
 * so fragment transactions and posted work finish before the fragment in base_fragment or the
 * preferences are checked. The tests seed and read the default shared preferences, and the
 * activity's behaviour is checked against keys in that store.
 */
package com.bellanix.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.bellanix.fitness.R;
import com.bellanix.fitness.bodyParameters.BodyParametersFragment;
import com.bellanix.fitness.chart.ChartActivity;
import com.bellanix.fitness.food.fragment.NutritionCalendarFragment;
import com.bellanix.fitness.settings.SettingsFragment;
import com.bellanix.fitness.workout.fragment.ListOfTrainingsFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The start and the drawer: MainActivity as the app's launcher builds it, with App's injection. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty unless a
     * test seeds them before start().
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private MainActivity start() {
        // setup() runs create, start and resume; the idle then runs what those steps posted, such
        // as the first fragment commit.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment base(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    /** Picks the drawer item, as a tap on it does. */
    public static void select(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the activity's drawer listener directly with the menu item, then idles so the
        // resulting fragment change is committed before the caller checks it.
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshStartShowsFoodAndEachDrawerItemOpensItsScreen() {
        MainActivity activity = start();
        assertTrue(base(activity) instanceof NutritionCalendarFragment);
        assertNotNull(activity.billingViewModel);

        // The first four items swap the fragment in base_fragment; chart and share start
        // activities instead, which the shadow records as started intents.
        select(activity, R.id.navListOfExercise);
        assertTrue(base(activity) instanceof ListOfTrainingsFragment);
        select(activity, R.id.nav_body_params);
        assertTrue(base(activity) instanceof BodyParametersFragment);
        select(activity, R.id.nav_settings);
        assertTrue(base(activity) instanceof SettingsFragment);
        select(activity, R.id.navFood);
        assertTrue(base(activity) instanceof NutritionCalendarFragment);

        select(activity, R.id.nav_chart);
        assertEquals(ChartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theOpenScreenStaysOnAProChangeAndOnRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        select(controller.get(), R.id.nav_settings);
        // what the premium observer does when the Pro state is emitted
        controller.get().updateProMenuItem(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(base(controller.get()) instanceof SettingsFragment);

        // recreate() destroys and rebuilds the activity as a rotation does; the settings screen
        // must come back in the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(base(controller.get()) instanceof SettingsFragment);
    }

    @Test
    public void proItemShowsThePurchaseSheetAndNothingBecomesPro() throws Exception {
        MainActivity activity = start();
        android.app.AlertDialog sheet = null;
        // The sheet may not exist right after the first selection, so the item is selected again
        // up to 50 times, 100 ms apart, about five seconds in all, until a dialog appears.
        for (int i = 0; i < 50 && sheet == null; i++) {
            select(activity, R.id.nav_pro_version);
            sheet = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(100);
        }
        assertEquals("$2.99", shadowOf(sheet).getMessage().toString());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the sheet must leave the Pro flag unset.
        assertTrue(!prefs.getBoolean("purchased_pro_version", false));
    }

    @Test
    public void theLastOpenedScreenComesBackOnTheNextStart() {
        // Each start() builds a new activity, so the screen picked in one activity must be the one
        // the next activity shows.
        select(start(), R.id.nav_body_params);
        assertTrue(base(start()) instanceof BodyParametersFragment);
        select(start(), R.id.navListOfExercise);
        assertTrue(base(start()) instanceof ListOfTrainingsFragment);
    }

    @Test
    public void rateDialogShowsAfterTheTwentiethStart() {
        // Seeding 19 makes the next start the twentieth: it stores 20 and shows no dialog, and
        // only the start after it shows one.
        prefs.edit().putInt("appReloaded", 19).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(20, prefs.getInt("appReloaded", 0));
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startWithProAndASignedInUserUploadsABackup() {
        prefs.edit().putBoolean("purchased_pro_version", true).commit();
        // The signed-in user's uid names the folder that the backup of default.realm is expected
        // under in the files directory.
        String uid = FirebaseAuth.getInstance().signIn("runner@mail.example").getUid();
        start();
        File uploaded = new File(app.getFilesDir(), "firebase-storage/users/" + uid + "/database/default.realm");
        assertTrue(uploaded.exists());
        // A backup on start also records a non-empty sync time under the settings' key.
        assertTrue(prefs.getString(SettingsFragment.syncTimeKey, "").length() > 0);
    }
}
