package com.google.mlkit.vision.face;

import android.graphics.Rect;

/**
 * Stand-in for Face of ML Kit face detection (not served): one face found in an image, by the box
 * around it.
 */
public class Face {

    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
