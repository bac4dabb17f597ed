package statementparts;

/**
 * Stand-in for TinCanJava (not served): the xAPI version a statement is written for, newest
 * first, so a lower ordinal means a newer version.
 */
public enum TitleDao {
    V103("1.0.3"),
    V102("1.0.2"),
    V101("1.0.1"),
    V100("1.0.0"),
    V095("0.95");

    private final String text;

    TitleDao(String text) {
        this.text = text;
    }

    /**
     * The version statements are written for when no other is asked for: the newest.
     */
    public static TitleDao getDefault() {
        return V103;
    }

    @Override
    public String toString() {
        return text;
    }
}
