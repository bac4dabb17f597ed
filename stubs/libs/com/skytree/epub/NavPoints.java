package com.skytree.epub;

import java.util.ArrayList;

/**
 * Stand-in for SkyEpub's NavPoints list (the table of contents in reading order).
 */
public class NavPoints {
    private final ArrayList<NavPoint> list = new ArrayList<>();

    public void addNavPoint(NavPoint navPoint) {
        list.add(navPoint);
    }

    public NavPoint getNavPoint(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }
}
