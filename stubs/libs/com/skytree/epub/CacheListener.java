package com.skytree.epub;

import android.graphics.Bitmap;

/**
 * Stand-in for SkyEpub's CacheListener: the fixed-layout reader renders a small image of each
 * page (startCaching) and hands it to the app, which keeps it.
 */
public interface CacheListener {
    boolean cacheExist(int pageIndex);

    Bitmap getCachedBitmap(int pageIndex);

    void onCachingStarted(int pageIndex);

    void onCached(int pageIndex, Bitmap bitmap, double processTime);

    void onCachingFinished(int pageIndex);
}
