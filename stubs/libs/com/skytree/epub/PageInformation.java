package com.skytree.epub;

/**
 * Stand-in for SkyEpub's PageInformation: where a page lies in its chapter and in the book.
 * Positions are fractions: pagePositionInChapter of the chapter, pagePositionInBook of the book
 * ((chapterIndex + pagePositionInChapter) / numberOfChaptersInBook).
 */
public class PageInformation {
    public int chapterIndex;
    public int numberOfChaptersInBook;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int pageIndexInBook;
    public int numberOfPagesInBook;
    public double pagePositionInChapter;
    public double pagePositionInBook;
    public String chapterTitle;
    public String datetime;
}
