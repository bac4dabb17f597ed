package com.skytree.epub;

import java.util.ArrayList;

/**
 * Stand-in for SkyEpub's Highlights list.
 */
public class Highlights {
    private final ArrayList<Highlight> list = new ArrayList<>();

    public void addHighlight(Highlight highlight) {
        list.add(highlight);
    }

    public Highlight getHighlight(int index) {
        return list.get(index);
    }

    void removeHighlight(int index) {
        list.remove(index);
    }

    public int getSize() {
        return list.size();
    }
}
