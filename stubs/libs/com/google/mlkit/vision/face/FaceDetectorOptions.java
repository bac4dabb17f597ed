package com.google.mlkit.vision.face;

/**
 * Stand-in for FaceDetectorOptions of ML Kit face detection (not served). The stand-in detector
 * uses the minimum face size; the modes and tracking are accepted and have no effect.
 */
public class FaceDetectorOptions {

    private final float minFaceSize;

    private FaceDetectorOptions(Builder builder) {
        minFaceSize = builder.minFaceSize;
    }

    /**
     * The smallest face to find, as a share of the image width.
     */
    public float getMinFaceSize() {
        return minFaceSize;
    }

    public static class Builder {
        private float minFaceSize = 0.1f;

        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            return this;
        }

        public Builder setMinFaceSize(float size) {
            minFaceSize = size;
            return this;
        }

        public Builder enableTracking() {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
