package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Task of Google Play services (not served): the result of an asynchronous job. Its
 * listeners run on the main thread once the job has completed, also when they are added after it.
 */
public class Task<TResult> {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            if (exception == null) {
                main.post(() -> listener.onSuccess(result));
            }
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) {
                main.post(() -> listener.onFailure(exception));
            }
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    synchronized void complete(TResult result, Exception exception) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            if (exception == null) {
                main.post(() -> listener.onSuccess(result));
            }
        }
        for (OnFailureListener listener : failureListeners) {
            if (exception != null) {
                main.post(() -> listener.onFailure(exception));
            }
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
