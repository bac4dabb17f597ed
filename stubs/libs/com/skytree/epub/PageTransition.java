package com.skytree.epub;

/**
 * Stand-in for SkyEpub's PageTransition: the page-turn effect. This stand-in shows the next page
 * at once whatever is chosen.
 */
public enum PageTransition {
    None, Slide, Curl
}
