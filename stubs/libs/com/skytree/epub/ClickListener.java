package com.skytree.epub;

/**
 * Stand-in for SkyEpub's ClickListener: a tap on the page outside the page-turn areas and
 * outside any highlight.
 */
public interface ClickListener {
    void onClick(int x, int y);
}
