package com.skytree.epub;

/**
 * Stand-in for SkyEpub's PageMovedListener: told each time another page is shown.
 */
public interface PageMovedListener {
    void onPageMoved(PageInformation pageInformation);
}
