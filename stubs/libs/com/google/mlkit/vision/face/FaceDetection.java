package com.google.mlkit.vision.face;

/**
 * Stand-in for FaceDetection of ML Kit face detection (not served): hands out detectors.
 */
public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
