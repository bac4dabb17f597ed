package com.skytree.epub;

/**
 * Stand-in for SkyEpub's SearchResult: one hit of a search (text is the hit with some context),
 * or, for the per-chapter and final reports, the counts so far.
 */
public class SearchResult {
    public String text;
    public String chapterTitle;
    public int chapterIndex;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int startOffset;
    public int endOffset;
    public double pagePositionInChapter;
    public double pagePositionInBook;
    public int numberOfSearched;
    public int numberOfSearchedInChapter;
}
