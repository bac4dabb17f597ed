package com.skytree.epub;

/**
 * Stand-in for SkyEpub's NavPoint: one table-of-contents entry of the book's nav document or NCX;
 * chapterIndex is the spine item it points to (-1 when it points outside the spine).
 */
public class NavPoint {
    public String text;
    public String href;
    public int chapterIndex;
}
