package face;

import w7.f9_2;
import w7.fc_2;
import w7.h9_2;
import w7.j9_2;
import w7.kc_2;
import w7.y9_2;

/**
 * Implements fc_2; zza builds a fresh result from the stored flag and options on every call.
 */
public final class FaceDetectorFactory implements fc_2 {

    /**
     * The specified options for the detector.
     */
    public final h9_2 options;

    /**
     * Whether the thick detector type is used instead of the thin one.
     */
    public final boolean thickType;

    /**
     * Builds the result carrying the detector type and the options.
     */
    @Override
    public final kc_2 zza() {
        final j9_2 builder = new j9_2();
        // thickType chooses between the two type constants; the options go through their own
        // builder before being attached.
        builder.e(this.thickType ? f9_2.TYPE_THICK : f9_2.TYPE_THIN);
        final y9_2 optionsBuilder = new y9_2();
        optionsBuilder.b(this.options);
        builder.h(optionsBuilder.c());

        return kc_2.d(builder);
    }

    /**
     * Creates a new detector factory from the specified arguments.
     *
     * @param type true for the thick detector type, false for the thin one
     * @param options are the options to apply
     */
    public FaceDetectorFactory(final boolean type, final h9_2 options) {
        this.thickType = type;
        this.options = options;
    }
}
