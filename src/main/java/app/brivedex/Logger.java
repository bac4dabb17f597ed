package app.brivedex;

/**
 * Logging contract. Only debug takes a tag and only error takes a throwable.
 */
public interface Logger {
    void flush();

    void info(String message);

    void debug(String tag, String message);

    void error(String message, Throwable throwable);
}
