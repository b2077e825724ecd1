// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.AuthUI): builds the sign-in screen's intent
// and signs out of the FirebaseAuth stand-in. The sign-in itself is done by the result the screen
// sends back (see IdpResponse).
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
    /** Action of the sign-in screen's intent. */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.PROVIDERS";
    private static final String EXTRA_LOGO = "com.firebase.ui.auth.LOGO";

    private AuthUI() {
    }

    /**
     * A new AuthUI each call; FirebaseUI returns one shared instance per FirebaseApp.
     */
    public static AuthUI getInstance() {
        return new AuthUI();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Ignores context and returns an already finished task; FirebaseUI also signs out of providers
     * and finishes asynchronously.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }

    public class SignInIntentBuilder {
        private List<IdpConfig> providers;
        private int logo;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers = providers;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public Intent build() {
            String[] ids = new String[providers.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = providers.get(i).providerId;
            }
            return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_PROVIDERS, ids).putExtra(EXTRA_LOGO, logo);
        }
    }
}
