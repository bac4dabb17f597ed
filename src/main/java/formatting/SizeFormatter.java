package formatting;

import java.util.Locale;

/**
 * Human readable file sizes, e.g. 1536000 bytes gives "1.5 MB" in SI units or "1.5 MiB" in binary
 * units.
 */
public final class SizeFormatter {

    private SizeFormatter() {
    }

    /**
     * @param si    true for units of 1000 (kB, MB), false for units of 1024 (KiB, MiB)
     * @param space true puts a space between the number and the unit
     */
    public static String formatSize(long bytes, boolean si, boolean space) {
        int unit = si ? 1000 : 1024;
        String separator = space ? " " : "";
        if (bytes < unit) {
            return bytes + separator + "B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f%s%sB", bytes / Math.pow(unit, exp), separator, prefix);
    }
}
