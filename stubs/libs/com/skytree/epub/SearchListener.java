package com.skytree.epub;

/**
 * Stand-in for SkyEpub's SearchListener. The search runs one chapter at a time: after
 * onSearchFinishedForChapter it waits for searchMore (unless full search is on).
 */
public interface SearchListener {
    void onKeySearched(SearchResult searchResult);

    void onSearchFinishedForChapter(SearchResult searchResult);

    void onSearchFinished(SearchResult searchResult);
}
