/*
 * Robolectric tests of the settings screen shown inside MainActivity. They cover sign-in and
 * sign-out, account removal, backup and restore of the Realm file, the Pro gate on both, and the
 * rows that open mail, translation help, units and rating. Each test calls openSettings, which
 * stores the Pro flag in the default preferences and then shows a new SettingsFragment. The click
 * helper idles the main looper after every tap, so posted work and results land before the
 * asserts. Sign-in is answered by feeding a result to the started sign-in intent, and a backup
 * shows up as a file under the app's files directory.
 */
package com.bellanix.fitness.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.bellanix.fitness.App;
import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.ads.PreferenceKeys;
import app.billing.ui.PremiumFragment;
import app.db.RealmRepository;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The MainActivity of the current test, set by openSettings and read by every helper, so
     * openSettings must run first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Uses the app's own Realm configuration, so the repository calls work on the same
        // database the screen reads.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(App.createRealmConfiguration());
    }

    /** Opens Settings in the main screen, with the Pro version bought or not (the test's own call). */
    private SettingsFragment openSettings(boolean pro) {
        // commit writes synchronously, so the flag is stored before the activity and fragment are
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(PreferenceKeys.purchasedProKey, pro).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        activity.showFragment(fragment, false, false);
        // Runs the posted fragment transaction so the settings views exist for findViewById.
        idle();
        return fragment;
    }

    private static void idle() {
        // Robolectric's main looper queues work; idle runs everything due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the sign-in screen that the last click opened with a signed-in e-mail. */
    private void signInAs(String email) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // answered only once.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        // The e-mail travels in EXTRA_EMAIL of the result data.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_EMAIL, email));
        idle();
    }

    /**
     * Presses the positive button of the newest platform AlertDialog and lets its work run; a
     * dialog of another class fails the cast.
     */
    private void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private File backupOf(String uid) {
        // A user's backup is expected at firebase-storage/users/<uid>/database/default.realm
        // inside the files directory.
        return new File(activity.getFilesDir(), "firebase-storage/users/" + uid + "/database/default.realm");
    }

    @Test
    public void signInChangesTheRowsAndSignOutRestoresThem() {
        openSettings(true);
        // While signed out, the remove-account row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemoveAccount).getVisibility());

        click(R.id.tvSignIn);
        signInAs("anna@example.com");

        assertEquals("anna@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The sign-in row turns into a sign-out row with the e-mail on a second line.
        assertEquals("Sign out\nanna@example.com", text(R.id.tvSignIn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRemoveAccount).getVisibility());

        // A second tap on the same row signs out.
        click(R.id.tvSignIn);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Sign in", text(R.id.tvSignIn));
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemoveAccount).getVisibility());
    }

    @Test
    public void aCancelledSignInSignsNobodyIn() {
        openSettings(true);
        click(R.id.tvSignIn);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // A cancelled result carries no data.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Sign in", text(R.id.tvSignIn));
    }

    @Test
    public void removingTheAccountAfterConfirmingSignsOutAndTheNextTapSignsIn() {
        openSettings(true);
        click(R.id.tvSignIn);
        signInAs("anna@example.com");
        // Kept to compare with the id of the next sign-in.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        click(R.id.tvRemoveAccount);
        // Removal happens only after the confirm dialog is accepted.
        confirmLatestDialog();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Account removed", ShadowToast.getTextOfLatestToast());
        assertEquals("Sign in", text(R.id.tvSignIn));
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemoveAccount).getVisibility());

        // The removed account is gone: signing in again with the same e-mail makes a new one.
        click(R.id.tvSignIn);
        signInAs("anna@example.com");
        assertFalse(uid.equals(FirebaseAuth.getInstance().getCurrentUser().getUid()));
    }

    @Test
    public void backupWithProUploadsTheRealmFileUnderTheUsersFolderAndShowsTheSyncTime() {
        // A stored group gives the Realm file some content to back up.
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "9300"));
        openSettings(true);
        click(R.id.tvSignIn);
        signInAs("anna@example.com");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        click(R.id.tvBackUp);

        // The upload path holds the signed-in user's uid.
        assertTrue(backupOf(uid).isFile());
        // Only the prefix is checked, because the time after it changes from run to run.
        assertTrue(text(R.id.tvBackUp).startsWith("Backup\nSynchronized: "));
    }

    @Test
    public void backupSignedOutOpensTheSignInAndUploadsNothing() {
        openSettings(true);

        click(R.id.tvBackUp);

        // While signed out, the backup row starts sign-in instead.
        assertEquals(AuthUI.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
        // Not even the storage folder was made.
        assertFalse(new File(activity.getFilesDir(), "firebase-storage").exists());
    }

    @Test
    public void backupAndRestoreWithoutProShowTheProDialogInstead() {
        // The user is signed in directly, so only the missing Pro flag can stop the backup.
        FirebaseAuth.getInstance().signIn("anna@example.com");
        openSettings(false);
        // Without Pro the restore row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvRestore).getVisibility());
        assertEquals("Backup (Pro version)", text(R.id.tvBackUp));

        click(R.id.tvBackUp);

        // The Pro screen replaces settings in base_fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment) instanceof PremiumFragment);
        assertFalse(new File(activity.getFilesDir(), "firebase-storage").exists());

        // Pops back to settings; the hidden restore row can still be clicked, because performClick
        // ignores visibility.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.tvRestore);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.base_fragment) instanceof PremiumFragment);
        // No confirm dialog was shown for the restore.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void restoreAfterConfirmingBringsBackTheBackedUpData() {
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "9300"));
        openSettings(true);
        click(R.id.tvSignIn);
        signInAs("anna@example.com");
        // The backup holds Chest but not Back.
        click(R.id.tvBackUp);

        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "9500"));
        // Both changes come after the backup, so a restore must undo them.
        RealmRepository.deleteGroupAndWorkouts("9300");

        // Declined, the data stays as it is.
        click(R.id.tvRestore);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Back, saved after the backup, is still there.
        assertEquals("Back", RealmRepository.getGroupByGroupId("9500").getGroupTitle());

        click(R.id.tvRestore);
        confirmLatestDialog();

        assertEquals("Data restored", ShadowToast.getTextOfLatestToast());
        // The restored file replaces the current data: Chest returns without its deleted flag, and
        // Back, absent from the backup, is gone.
        assertEquals("Chest", RealmRepository.getGroupByGroupId("9300").getGroupTitle());
        assertFalse(RealmRepository.getGroupByGroupId("9300").isDeletedFromDB());
        assertNull(RealmRepository.getGroupByGroupId("9500"));
    }

    @Test
    public void aFailedRestoreOrBackupSaysSoAndClearsItsProgress() throws IOException {
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "9300"));
        openSettings(true);
        click(R.id.tvSignIn);
        signInAs("anna@example.com");
        // Used to check that a failed job leaves no progress notification behind.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Nothing is backed up yet, so the download fails and the data stays.
        click(R.id.tvRestore);
        confirmLatestDialog();
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The failed download left the database as it was.
        assertEquals("Chest", RealmRepository.getGroupByGroupId("9300").getGroupTitle());

        // The storage refuses the upload: its folder cannot be made.
        assertTrue(new File(activity.getFilesDir(), "firebase-storage").createNewFile());
        click(R.id.tvBackUp);
        assertEquals("Backup failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // No sync time is added after a failed upload.
        assertEquals("Backup", text(R.id.tvBackUp));
    }

    @Test
    public void sendMessageOpensAMailWithTheAppDetails() {
        openSettings(false);

        click(R.id.tvSendMessage);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent sits inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Decoding turns the escaped subject and body back into readable text.
        String uri = Uri.decode(mail.getData().toString());
        assertTrue(uri.startsWith("mailto:"));
        assertTrue(uri.contains("subject=Fitness&body="));
        // The body carries the app version.
        assertTrue(uri.contains("Version of app: "));
    }

    @Test
    public void helpTranslateOpensTheTranslationHelp() {
        openSettings(false);

        click(R.id.tvHelpTranslate);

        assertEquals(TranslationHelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void measurementsOpensTheUnitScreen() {
        openSettings(false);

        click(R.id.tvMeasurements);

        assertEquals(SettingsActivityMeasurements.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheRatingDialog() {
        openSettings(false);

        click(R.id.tvRate);

        // Unlike the other dialogs here, this one is the AndroidX AlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Like it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
