// Stand-in for Firebase Storage (com.google.firebase.storage.StorageTask): a file copy between
// this machine's files and the FirebaseStorage stand-in's folder, done at once. Progress
// listeners get the latest progress snapshot, also when added after the copy.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StorageTask<ResultT> extends Task<ResultT> {
    private ResultT progress;

    /** The snapshot of a copy that has moved bytesTransferred of totalByteCount bytes. */
    abstract ResultT snapshot(long bytesTransferred, long totalByteCount);

    void copy(File from, File to) {
        try {
            long total = from.length();
            long done = 0;
            File dir = to.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                    done += len;
                }
            }
            progress = snapshot(done, total);
            setResult(progress);
        } catch (IOException e) {
            setException(e);
        }
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        super.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        super.addOnFailureListener(listener);
        return this;
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        // Calls the listener once, only after a successful copy, and never keeps it; Firebase
        // reports progress during the transfer.
        if (progress != null) {
            listener.onProgress(progress);
        }
        return this;
    }
}
