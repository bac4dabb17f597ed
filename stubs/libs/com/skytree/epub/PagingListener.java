package com.skytree.epub;

/**
 * Stand-in for SkyEpub's PagingListener: progress of cutting the whole book into pages
 * (percent of the chapters done; 100 when the page count of the book is known).
 */
public interface PagingListener {
    void onPaged(int percent);
}
