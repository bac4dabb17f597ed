package com.skytree.epub;

/**
 * Stand-in for SkyEpub's PagingMode: how a reflowable book is cut into pages. This stand-in cuts
 * the text of each chapter into pages of equal length in either mode.
 */
public enum PagingMode {
    Normal, Scroll
}
