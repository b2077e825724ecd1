// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): a sign-in service kept on
// this device, in the app's preferences. It is signed out until a sign-in result (FirebaseUI's
// IdpResponse) or a test calls signIn; each e-mail gets its own account and uid, kept until the
// account is deleted.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";
    private static final String CURRENT_UID = "current_uid";
    private static final String CURRENT_EMAIL = "current_email";
    private static final String ACCOUNT = "account:";

    private final SharedPreferences prefs;

    private FirebaseAuth(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static FirebaseAuth getInstance() {
        // Each call makes a new object over the same preferences; Firebase returns one shared
        // instance.
        return new FirebaseAuth(ActivityThread.currentApplication()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public FirebaseUser getCurrentUser() {
        String uid = prefs.getString(CURRENT_UID, null);
        return uid == null ? null : new FirebaseUser(this, uid, prefs.getString(CURRENT_EMAIL, null));
    }

    /** What a completed sign-in does: opens the e-mail's account (made on first sign-in). */
    public FirebaseUser signIn(String email) {
        String uid = prefs.getString(ACCOUNT + email, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(ACCOUNT + email, uid)
                .putString(CURRENT_UID, uid).putString(CURRENT_EMAIL, email).commit();
        return getCurrentUser();
    }

    public void signOut() {
        prefs.edit().remove(CURRENT_UID).remove(CURRENT_EMAIL).commit();
    }

    boolean deleteAccount(FirebaseUser user) {
        if (!user.getUid().equals(prefs.getString(ACCOUNT + user.getEmail(), null))) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit().remove(ACCOUNT + user.getEmail());
        if (user.getUid().equals(prefs.getString(CURRENT_UID, null))) {
            editor.remove(CURRENT_UID).remove(CURRENT_EMAIL);
        }
        return editor.commit();
    }
}
