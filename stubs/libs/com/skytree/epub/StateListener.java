package com.skytree.epub;

/**
 * Stand-in for SkyEpub's StateListener: the reader is loading a book, or ready.
 */
public interface StateListener {
    int LOADING = 0;
    int READY = 1;

    void onStateChanged(int state);
}
