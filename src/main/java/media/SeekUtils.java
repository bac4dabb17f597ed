package media;

/**
 * Tells a seek from the ordinary advance of playback.
 */
public final class SeekUtils {
    /**
     * Moves shorter than this are playback going on, not a seek.
     */
    private static final long MIN_SEEK_MS = 1000;

    private SeekUtils() {
    }

    public static boolean isSeek(long fromMs, long toMs) {
        return Math.abs(toMs - fromMs) >= MIN_SEEK_MS;
    }
}
