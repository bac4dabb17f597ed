package app.util;

/**
 * Turns the parts of a text such as "2/5" split at '/' into numbers.
 */
public final class IntArrayConverter {

    private IntArrayConverter() {
    }

    /**
     * Each part, trimmed, becomes one int; a part that is no number throws NumberFormatException.
     */
    public static int[] convert(String[] parts) {
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Integer.parseInt(parts[i].trim());
        return values;
    }
}
