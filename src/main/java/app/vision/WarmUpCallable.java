package app.vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/**
 * Stateless singleton. call() always returns null, and the value that is read is discarded.
 */
public final class WarmUpCallable implements Callable {
    public static final WarmUpCallable instance = new WarmUpCallable();

    private WarmUpCallable() {}

    @Override
    public final Object call() {
        // Reading the static field makes sure MobileVisionBase is initialized.
        int initTrigger = MobileVisionBase.g;
        return null;
    }
}
