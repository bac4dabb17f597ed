package com.google.mlkit.vision.face;

/**
 * Stand-in for Face of ML Kit face detection (not served): one face found in an image; the app
 * only counts them.
 */
public class Face {
}
