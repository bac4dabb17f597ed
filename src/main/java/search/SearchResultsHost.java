package search;

/**
 * Shows a short message (a string resource) for the screen the host shows.
 */
public interface SearchResultsHost {

    void showMessageRes(int stringRes);
}
