package app.util;

/**
 * The kind of a title's content beyond its content type; an assessment runs in the offline
 * assessment player.
 */
public enum AdditionalType {
    None,
    Assessment
}
