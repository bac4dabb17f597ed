package face;

import com.google.mlkit.vision.face.internal.d_2;

import j9.e_2;
import j9.h_2;

import za.i_2;

public final class FaceDetectorProvider implements h_2 {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final FaceDetectorProvider INSTANCE = new FaceDetectorProvider();

    private FaceDetectorProvider() {
    }

    /**
     * Creates a d_2 from the i_2 provided by the container.
     *
     * @param container from which dependencies can be resolved
     * @return the newly created d_2 instance
     */
    @Override
    public final Object a(e_2 container) {
        // Resolved on every call, so each call returns a new d_2.
        i_2 settings = container.get(i_2.class);
        return new d_2(settings);
    }
}
