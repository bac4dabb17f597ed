package app.delegation;

/**
 * A module that creates a fresh instance of what it provides on every call.
 */
public interface ContentModule {
    Object create();
}
