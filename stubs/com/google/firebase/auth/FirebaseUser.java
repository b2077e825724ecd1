// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): a signed-in account of the
// FirebaseAuth stand-in; delete() removes the account and signs it out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Finishes at once, unlike Firebase, whose delete runs asynchronously.
     */
    public Task<Void> delete() {
        if (!auth.deleteAccount(this)) {
            return Tasks.forException(new IllegalStateException("No account " + uid));
        }
        return Tasks.forResult(null);
    }
}
