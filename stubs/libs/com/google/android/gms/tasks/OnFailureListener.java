package com.google.android.gms.tasks;

/**
 * Stand-in for OnFailureListener of Google Play services (not served).
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
