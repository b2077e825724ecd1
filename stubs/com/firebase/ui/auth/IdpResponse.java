// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.IdpResponse): reads the sign-in screen's
// result. A result that carries the user's e-mail (Intent.EXTRA_EMAIL) is a completed sign-in and
// signs that user in to the FirebaseAuth stand-in; a result without one (cancelled) signs nobody in.
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

public class IdpResponse {
    private final String email;

    private IdpResponse(String email) {
        this.email = email;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        String email = resultIntent == null ? null : resultIntent.getStringExtra(Intent.EXTRA_EMAIL);
        if (email == null) {
            return null;
        }
        // FirebaseUI signs the user in within its screen, not here.
        FirebaseAuth.getInstance().signIn(email);
        return new IdpResponse(email);
    }
}
