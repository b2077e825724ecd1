/*
 * Runs the settings screen: it opens other screens, sends feedback, shows rating, and backs up and
 * restores the local Realm database to Firebase Storage for each user. Backup and restore are open
 * only to signed-in users who have the purchased-pro preference set. onCreateView binds the rows
 * and sends every click to onClick. It also sets up the rows from the pro flag, the current
 * Firebase user and the stored sync time. Backup copies the live Realm to a file and uploads it to
 * users/<uid>/database/default.realm, and restore downloads that object and copies it over the
 * deleted local Realm. The currentUser field and the stored sync time connect sign-in, sign-out
 * and account removal to what the rows show.
 */
package com.bellanix.fitness.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.bellanix.fitness.App;
import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import listener.OnFragmentInteractionListener;

import app.ads.AnalyticsHelper;
import app.ads.EmailHelper;
import app.ads.PreferenceKeys;
import app.ads.RateHelper;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach checks, and must
 * also be a MainActivity, because onCreateView casts to it; preferences comes from
 * SharedPreferencesFragment.
 */
public class SettingsFragment extends SharedPreferencesFragment implements View.OnClickListener {

    /**
     * startSignIn passes this request code, and onActivityResult uses it to tell the FirebaseUI
     * sign-in result apart from other results.
     */
    private static final int RC_SIGN_IN = 123;

    @BindView(R.id.tvMeasurements)
    TextView tvMeasurements;
    @BindView(R.id.tvSendMessage)
    TextView tvSendMessage;
    @BindView(R.id.tvHelpTranslate)
    TextView tvHelpTranslate;
    @BindView(R.id.tvMoreApps)
    TextView tvMoreApps;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvBackUp)
    TextView tvBackUp;
    @BindView(R.id.tvRestore)
    TextView tvRestore;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvRemoveAccount)
    TextView tvRemoveAccount;
    @BindView(R.id.llSeparatorRemoveAccount)
    LinearLayout llSeparatorRemoveAccount;

    /**
     * These form the storage path users/<uid>/database/default.realm, and the same file name is
     * used for the local export in the app's external files directory.
     */
    public static String databaseNode = "database";
    public static String usersNode = "users";
    public static String realmFileName = "default.realm";
    /**
     * Holds the time of the last backup as text; an empty string means no backup is shown, and
     * showSignedOutState writes that value back.
     */
    public static String syncTimeKey = "syncronized_time";

    /**
     * Set in onAttach and cleared in onDetach; onClick uses it only to open the purchase dialog
     * for non-pro users.
     */
    private OnFragmentInteractionListener listener;
    private FirebaseAnalytics analytics;

    /**
     * A null value means signed out, which sends backup, restore and the sign-in row to
     * startSignIn instead of acting.
     */
    FirebaseUser currentUser;
    NotificationManager notificationManager;
    /**
     * Upload and restore each replace this builder before posting their progress notification.
     */
    NotificationCompat.Builder progressBuilder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time with a RuntimeException, because onClick later calls
        // showPurchaseDialog on the listener without checking for null.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The @BindView fields stay null until this call fills them, so every field access below
        // must come after it.
        ButterKnife.bind(this, view);

        analytics = FirebaseAnalytics.getInstance(getActivity());

        ((MainActivity) getActivity()).setTitleText(getString(R.string.settings));
        ((MainActivity) getActivity()).getToolbarButton().setVisibility(View.GONE);

        Drawable measures = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_assignment_turned_in_black_24dp);
        Drawable sendMail = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_menu_send);
        Drawable help = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_edit_black_24dp);
        Drawable otherApps = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_other_apps);
        Drawable rate = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_star_black_24dp);
        Drawable backUp = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_cloud_upload_black_24dp);
        Drawable restore = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_cloud_download);
        Drawable signIn = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_account);
        Drawable removeAccount = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_account_remove);

        // Only the translate icon is tinted black; the other icons keep their own colors.
        help.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP));

        tvMeasurements.setCompoundDrawablesWithIntrinsicBounds(measures, null, null, null);
        tvSendMessage.setCompoundDrawablesWithIntrinsicBounds(sendMail, null, null, null);
        tvHelpTranslate.setCompoundDrawablesWithIntrinsicBounds(help, null, null, null);
        tvMoreApps.setCompoundDrawablesWithIntrinsicBounds(otherApps, null, null, null);
        tvRate.setCompoundDrawablesWithIntrinsicBounds(rate, null, null, null);
        tvBackUp.setCompoundDrawablesWithIntrinsicBounds(backUp, null, null, null);
        tvRestore.setCompoundDrawablesWithIntrinsicBounds(restore, null, null, null);
        tvSignIn.setCompoundDrawablesWithIntrinsicBounds(signIn, null, null, null);
        tvRemoveAccount.setCompoundDrawablesWithIntrinsicBounds(removeAccount, null, null, null);

        tvMeasurements.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        tvHelpTranslate.setOnClickListener(this);
        tvMoreApps.setOnClickListener(this);
        tvRate.setOnClickListener(this);
        tvBackUp.setOnClickListener(this);
        tvRestore.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        tvRemoveAccount.setOnClickListener(this);

        // Pro users get the sign-in and restore rows made visible, while other users instead see
        // the backup label with a red pro-version suffix.
        if (preferences.getBoolean(PreferenceKeys.purchasedProKey, false)) {
            tvSignIn.setVisibility(View.VISIBLE);
            tvRestore.setVisibility(View.VISIBLE);
        } else {
            String proVersionString = getString(R.string.backup_and_export) + "<font color=red> (" + getString(R.string.pro_version) + ")</font>";
            tvBackUp.setText(Html.fromHtml(proVersionString));
        }

        // If Firebase still holds a session from an earlier run, the screen opens already in the
        // signed-in look.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            showSignedInState(currentUser.getEmail());
        }

        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on, and the id must match the one
        // buildProgressNotification passes, or the progress notifications have no channel to post
        // to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_id";
            CharSequence name = "Channel name";
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(channel);
        }

        // The empty default stands for "never synced", so the sync-time line appears only after a
        // backup has been saved.
        String savedTime = preferences.getString(syncTimeKey, "");
        if (!savedTime.isEmpty())
            showLastSyncTime(savedTime);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK sign-in result refreshes the user and the row, so a cancelled sign-in
        // leaves the screen unchanged.
        if (requestCode == RC_SIGN_IN) {
            IdpResponse.fromResultIntent(data);
            if (resultCode == Activity.RESULT_OK) {
                currentUser = FirebaseAuth.getInstance().getCurrentUser();
                showSignedInState(currentUser.getEmail());
            }
        }
    }


    /**
     * Clears every notification of this app, then shows the toast only while the fragment is
     * attached, since getActivity() is null after it detaches.
     */
    private void onUploadFailed(Exception exception) {
        notificationManager.cancelAll();
        if (isAdded())
            Toast.makeText(getActivity(), R.string.backup_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Percent of bytes sent; for example, 5242880 of 10485760 bytes gives 50.0, and once the
     * truncated value reaches 100 the progress notification is removed, which can happen before
     * the success listener runs.
     */
    private void onUploadProgress(UploadTask.TaskSnapshot taskSnapshot) {
        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
        if ((int) progress == 100) {
            notificationManager.cancelAll();
        }
    }

    /**
     * The sync time is recorded only after the download-URL lookup that follows the upload also
     * succeeds; the URL itself is passed on but not stored.
     */
    private void onUploadSuccess(StorageReference realmRef, UploadTask.TaskSnapshot taskSnapshot) {
        realmRef.getDownloadUrl().addOnSuccessListener(this::saveSyncTimestamp)
                .addOnFailureListener(SettingsFragment::onDownloadUrlFailed);
    }

    private static void onDownloadUrlFailed(Exception exception) {}

    private void saveSyncTimestamp(Uri downloadUrl) {
        // The pattern gives day.month.year hour.minute.second in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH.mm.ss");
        String currentDateAndTime = sdf.format(new Date());
        if (isAdded())
            showLastSyncTime(currentDateAndTime);
        // The time is written even when the fragment is detached, so the next onCreateView still
        // shows it.
        preferences.edit().putString(syncTimeKey, currentDateAndTime).commit();
    }

    /**
     * onClick calls this only when currentUser is set; the lookup below covers a null cache by
     * asking FirebaseAuth again before the uid is read.
     */
    void uploadBackup() {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference(usersNode);

        if (currentUser == null)
            currentUser = FirebaseAuth.getInstance().getCurrentUser();

        File realmFile = exportDatabaseFile();
        StorageReference realmRef = storageRef.child(currentUser.getUid()).child(databaseNode).child(realmFile.getName());

        // Notification id 1 is shared with restore, so starting one operation replaces the other's
        // notification, and each completion path removes it with cancelAll.
        progressBuilder = buildProgressNotification(getString(R.string.uploading), R.drawable.ic_file_upload_black_24dp);

        notificationManager.notify(1, progressBuilder.build());

        UploadTask uploadTask = realmRef.putFile(Uri.fromFile(realmFile));
        // The lambda captures realmRef so that the success step can ask the same object for its
        // download URL.
        uploadTask.addOnSuccessListener((taskSnapshot) -> onUploadSuccess(realmRef, taskSnapshot))
                .addOnProgressListener(this::onUploadProgress)
                .addOnFailureListener(this::onUploadFailed);
    }

    /**
     * Builds an indeterminate bar (max 100, progress 0) with a single zero-length vibration entry,
     * posted under the channel_id channel created in onCreateView.
     */
    private NotificationCompat.Builder buildProgressNotification(String title, int drawable) {
        return new NotificationCompat.Builder(getActivity(), "channel_id")
                .setSmallIcon(drawable)
                .setContentTitle(title)
                .setVibrate(new long[]{0L})
                .setProgress(100, 0, true);
    }

    /**
     * Writes a copy of the current Realm to default.realm in external files storage and returns
     * that file, which uploadBackup names the uploaded object after.
     */
    public File exportDatabaseFile() {
        Realm realm = Realm.getInstance(App.createRealmConfiguration());
        File dir = getActivity().getExternalFilesDir(null);

        String realmPath = realm.getPath();

        Log.d("dasdas", "Realm DB Path = " + realmPath);
        File file = new File(dir, realmFileName);

        // Realm's writeCopyTo refuses to overwrite an existing file, so any earlier export is
        // removed first.
        file.delete();

        realm.writeCopyTo(file);

        // This instance was opened only to make the copy, so it is closed right after.
        realm.close();

        return file;
    }

    /**
     * Copies in 1024-byte chunks and returns the destination's absolute path, truncating any
     * existing file there, or null on an IOException; onRestoreDownloaded reads that null as a
     * failed restore.
     */
    private String copyFile(File sourceFile, String newFile) {
        try {
            File destFile = new File(newFile);
            FileOutputStream fos = new FileOutputStream(destFile);
            FileInputStream fis = new FileInputStream(sourceFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            fis.close();
            return destFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached from it.
        listener = null;
    }

    /**
     * Restore replaces the local database, so it runs only after the user confirms; the dialog can
     * also be dismissed with back or an outside tap.
     */
    void confirmRestore() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.do_you_really_want_to_restore);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(
                getString(android.R.string.yes),
                this::onRestoreConfirmed);
        alertDialogBuilder.setNegativeButton(getString(android.R.string.no),
                SettingsFragment::onRestoreCancelled);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static void onRestoreCancelled(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Starts the download first and then closes the dialog; the download result arrives later
     * through its listeners.
     */
    private void onRestoreConfirmed(DialogInterface dialog, int id) {
        restoreBackup();
        dialog.cancel();
    }

    /**
     * onClick reaches this only through confirmRestore when currentUser is set; the uid here is
     * read fresh from FirebaseAuth rather than from the cached user.
     */
    void restoreBackup() {
        progressBuilder = buildProgressNotification(getString(R.string.downloading), R.drawable.ic_file_download_black_24dp);

        notificationManager.notify(1, progressBuilder.build());

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference filesRef = storage.getReference(usersNode).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(databaseNode + "/" + realmFileName);
        File newFolder = getActivity().getExternalFilesDir(null);
        File localFile = null;

        try {
            // The temp file gets the prefix realmDB and the suffix realm and is created in the
            // default temporary directory.
            localFile = File.createTempFile("realmDB", "realm");
        } catch (IOException e) {
            e.printStackTrace();
        }

        String oldFilePath = getActivity().getExternalFilesDir(null) + "/" + realmFileName;

        Log.d("dasdas", "oldFilePath = " + oldFilePath);

        Log.d("dasdas", "Data restore is done");
        // The lambda needs an effectively final variable, and localFile is reassigned inside the
        // try, so it is copied here.
        final File finalTempFile = localFile;
        filesRef.getFile(localFile).addOnSuccessListener((taskSnapshot) -> onRestoreDownloaded(newFolder, finalTempFile, taskSnapshot)).addOnFailureListener(this::onRestoreFailed);
    }

    private void onRestoreFailed(Exception exception) {
        Log.e("firebase ", ";local tem file not created  created " + exception.toString());
        // Clears the download progress notification; the toast is shown only while the fragment is
        // attached.
        notificationManager.cancelAll();
        if (isAdded())
            Toast.makeText(getActivity(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
    }

    private void onRestoreDownloaded(File newFolder, File finalTempFile, FileDownloadTask.TaskSnapshot taskSnapshot) {
        Log.e("firebase ", ";local tem file created  created " + newFolder.toString());

        // Replace the local Realm database with the downloaded copy
        Realm realm = Realm.getInstance(App.createRealmConfiguration());
        // Realm.deleteRealm requires every instance for the configuration to be closed, so this
        // instance is opened only to read the path and is closed before the delete.
        realm.close();

        Realm.deleteRealm(App.createRealmConfiguration());

        String newFilePath = realm.getPath();

        // The downloaded temp file is copied to the path the Realm used, so the next
        // Realm.getInstance with this configuration opens the restored data.
        String restoredPath = copyFile(finalTempFile, newFilePath);

        notificationManager.cancelAll();

        if (isAdded())
            Toast.makeText(getActivity(), restoredPath != null ? R.string.data_downloaded : R.string.restore_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the Firebase account, not just the session; the UI changes
     * only when the delete succeeds.
     */
    void deleteAccount() {
        // Does nothing while signed out; the remove-account row is shown only by
        // showSignedInState.
        if (currentUser != null) {
            currentUser.delete()
                    .addOnCompleteListener((task) -> onAccountRemoved(task));
        }
    }

    /**
     * On success it resets the rows and clears the cached user, so backup and restore send the
     * user to sign in again; on failure the signed-in state stays.
     */
    private void onAccountRemoved(Task<Void> task) {
        if (task.isSuccessful()) {
            showSignedOutState();
            currentUser = null;
            if (isAdded())
                Toast.makeText(getActivity(), R.string.removed_successfully, Toast.LENGTH_SHORT).show();
        } else if (isAdded()) {
            Toast.makeText(getActivity(), R.string.remove_account_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers email sign-in only, and the result comes back to onActivityResult under RC_SIGN_IN.
     */
    void startSignIn() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build());

        Intent intent =
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        // Set logo drawable
                        .setLogo(R.drawable.ic_launcher_192)
                        .build();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    void showSignedInState(String email) {
        // The sign-in row also acts as sign-out: it shows the sign-out label with the email in
        // small text on a second line.
        String signedInString = getString(R.string.sign_out) + "<br><small>" + email + "</small>";
        tvSignIn.setText(Html.fromHtml(signedInString));
        llSeparatorRemoveAccount.setVisibility(View.VISIBLE);
        tvRemoveAccount.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets the backup label and stores an empty sync time, so the previous user's last
     * backup time does not appear again.
     */
    void showSignedOutState() {
        tvSignIn.setText(R.string.sign_in);
        llSeparatorRemoveAccount.setVisibility(View.GONE);
        tvRemoveAccount.setVisibility(View.GONE);
        tvBackUp.setText(R.string.backup_and_export);
        preferences.edit().putString(syncTimeKey, "").commit();
    }

    void showLastSyncTime(String time) {
        // Puts the last sync time as a small second line under the backup label.
        String backupString = getString(R.string.backup_and_export) + "<br><small>" + getString(R.string.db_synchronized) + ": " + time + "<small>";
        tvBackUp.setText(Html.fromHtml(backupString));
    }

    @Override
    public void onClick(View v) {
        // The pro flag is read on every click, so a purchase made while the screen is open takes
        // effect at once.
        boolean isPro = preferences.getBoolean(PreferenceKeys.purchasedProKey, false);
        switch (v.getId()) {
            case R.id.tvMeasurements:
                startActivity(new Intent(getActivity(), SettingsActivityMeasurements.class));
                break;
            case R.id.tvSendMessage:
                AnalyticsHelper.logContentSelected(analytics, "Drawer click", "Send mail");
                EmailHelper.sendFeedbackEmail(getActivity(), "", getActivity().getString(R.string.app_name));
                break;
            case R.id.tvBackUp:
                // Backup needs pro and a signed-in user: non-pro users get the purchase dialog,
                // and signed-out users are sent to sign-in first.
                if (isPro) {
                    if (currentUser != null)
                        uploadBackup();
                    else
                        startSignIn();
                } else {
                    listener.showPurchaseDialog();
                }

                break;
            case R.id.tvRestore:
                // Restore is gated the same way as backup.
                if (isPro) {
                    if (currentUser != null)
                        confirmRestore();
                    else
                        startSignIn();
                } else {
                    listener.showPurchaseDialog();
                }
                break;
            case R.id.tvSignIn:
                // The row toggles: with no cached user it starts sign-in, otherwise it signs out
                // through FirebaseUI and resets the screen when that completes.
                if (currentUser == null)
                    startSignIn();
                else
                    AuthUI.getInstance().signOut(getActivity())
                            .addOnCompleteListener((task) -> onSignedOut(task));
                break;
            case R.id.tvRemoveAccount:
                // Account removal always asks for confirmation first, and only Yes reaches
                // deleteAccount.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(R.string.are_you_sure_to_remove);
                alertDialogBuilder.setCancelable(true);

                alertDialogBuilder.setPositiveButton(
                        getString(android.R.string.yes),
                        this::onRemoveAccountConfirmed);
                alertDialogBuilder.setNegativeButton(getString(android.R.string.no),
                        SettingsFragment::onRemoveAccountCancelled);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;

            case R.id.tvHelpTranslate:
                startActivity(new Intent(getActivity(), TranslationHelpActivity.class));
                break;
            case R.id.tvMoreApps:
                // Opens the store developer page with ACTION_VIEW after logging a select_content
                // event; if no app can handle the link, startActivity throws
                // ActivityNotFoundException and a long toast is shown instead.
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Other apps");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Internet disabled", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tvRate:
                RateHelper.showRatingDialog(getActivity(), "drawer", preferences, analytics);
                break;
        }
    }

    /**
     * Resets the screen and clears the cached user without checking whether the sign-out task
     * succeeded.
     */
    private void onSignedOut(Task<Void> task) {
        showSignedOutState();
        currentUser = null;
    }

    /**
     * Starts the account deletion and closes the dialog; the result is handled later by
     * onAccountRemoved.
     */
    private void onRemoveAccountConfirmed(DialogInterface dialog, int id) {
        deleteAccount();
        dialog.cancel();
    }

    private static void onRemoveAccountCancelled(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
