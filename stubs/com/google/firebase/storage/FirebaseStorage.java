// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): a file store kept
// in a folder on this machine, the "firebase-storage" folder in the app's files dir. A reference's
// path is a path inside that folder.
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        // A new object per call, unlike Firebase's one shared instance.
        return new FirebaseStorage(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage"));
    }

    public StorageReference getReference(String location) {
        return new StorageReference(root, location);
    }
}
