package com.skytree.epub;

/**
 * Stand-in for SkyEpub's Highlight: a marked text range of a chapter. In this stand-in a chapter
 * is one text run, so startIndex and endIndex are 0 and the offsets are character offsets in the
 * chapter's text; left and top are where the range was selected on screen.
 */
public class Highlight {
    public int chapterIndex;
    public int startIndex;
    public int startOffset;
    public int endIndex;
    public int endOffset;
    public int color;
    public int style;
    public int left;
    public int top;
    public boolean isNote;
    public String note;
    public String text;
    public String datetime;
    public double pagePositionInChapter;
    public double pagePositionInBook;
}
