// Stand-in for Firebase Storage (com.google.firebase.storage.FileDownloadTask): copies a file from
// the FirebaseStorage stand-in's folder to a local file (see StorageTask).
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        // Drops both counts, unlike Firebase's download snapshot.
        return new TaskSnapshot();
    }

    /** The state of a finished download; the callers read nothing from it. */
    public class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
