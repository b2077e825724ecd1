// Stand-in for Firebase Storage (com.google.firebase.storage.StorageReference): a path in the
// FirebaseStorage stand-in's folder. putFile copies a local file there, getFile copies it back,
// getDownloadUrl gives its file: URL; each fails when there is nothing to copy.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, path + "/" + pathString);
    }

    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        // Copies at once, from a file path only; Firebase uploads asynchronously.
        task.copy(new File(uri.getPath()), file());
        return task;
    }

    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        task.copy(file(), destinationFile);
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("No object at " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(root, path);
    }
}
