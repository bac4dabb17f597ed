package cipher;

import java.util.Map;

/**
 * A column whose name ends in "_encrypt" holds enciphered values: the encrypting providers encrypt
 * what is written to it and EncryptedCursor decrypts what is read from it.
 */
public final class EntryUtils {
    private static final String SUFFIX = "_encrypt";

    private EntryUtils() {
    }

    public static String columnName(String name) {
        return name + SUFFIX;
    }

    public static boolean isEncrypted(String columnName) {
        return columnName != null && columnName.endsWith(SUFFIX);
    }

    public static boolean isEncryptable(Map.Entry<String, Object> entry) {
        return entry.getValue() != null && isEncrypted(entry.getKey());
    }
}
