package data;

/**
 * Content stored without encryption: files are read and written as they are.
 */
public class EmptyDataProvider extends ContentOptions {
    public EmptyDataProvider() {
        super(null);
    }
}
