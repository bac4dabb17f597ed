package app.text;

/**
 * Encodings of state content in sync requests; the constant's name is the value sent.
 */
public enum Encoding {
    base64
}
