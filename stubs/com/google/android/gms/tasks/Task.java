// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): the result of a
// piece of work that succeeds or fails once. Listeners added before completion are called when it
// completes; listeners added after it are called at once, on the caller's thread.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Completed through its own protected setters, with no getResult, getException or cancellation,
 * unlike the abstract Play services Task.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();

    protected Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Runs listeners synchronously, either when the task completes or here; Play services runs
     * listeners added without an executor on the main thread.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (!complete) {
            completeListeners.add(listener);
        } else {
            listener.onComplete(this);
        }
        return this;
    }

    protected void setResult(TResult result) {
        finish(result, null);
    }

    protected void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            for (OnSuccessListener<? super TResult> listener : successListeners) {
                listener.onSuccess(result);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
        for (OnCompleteListener<TResult> listener : completeListeners) {
            listener.onComplete(this);
        }
        successListeners.clear();
        failureListeners.clear();
        completeListeners.clear();
    }
}
