package app.brivedex;

/**
 * Logging contract. Only debug takes a tag and only logError takes a throwable.
 */
public interface Logger {
    void flush();

    void logEvent(String message);

    void debug(String tag, String message);

    void logError(String message, Throwable throwable);
}
