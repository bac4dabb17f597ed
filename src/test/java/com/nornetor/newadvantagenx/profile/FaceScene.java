package com.nornetor.newadvantagenx.profile;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Android's face finder (android.media.FaceDetector) is native code that Robolectric cannot run:
 * this shadow reports the faces the test has put in the picture instead, as the device would.
 */
@Implements(FaceDetector.class)
public class FaceScene {
    /** Faces in the picture: midpoint x, midpoint y and eye distance, in pixels. */
    public static final List<float[]> FACES = new ArrayList<>();

    @RealObject
    private FaceDetector detector;

    @Implementation
    protected void __constructor__(int width, int height, int maxFaces) {
    }

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
        int count = Math.min(FACES.size(), found.length);
        for (int i = 0; i < count; i++) {
            FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                    ReflectionHelpers.ClassParameter.from(FaceDetector.class, detector));
            ReflectionHelpers.setField(face, "mConfidence", 0.9f);
            ReflectionHelpers.setField(face, "mMidPointX", FACES.get(i)[0]);
            ReflectionHelpers.setField(face, "mMidPointY", FACES.get(i)[1]);
            ReflectionHelpers.setField(face, "mEyesDist", FACES.get(i)[2]);
            found[i] = face;
        }
        return count;
    }
}
