package com.google.android.gms.tasks;

/**
 * Stand-in for OnSuccessListener of Google Play services (not served).
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
