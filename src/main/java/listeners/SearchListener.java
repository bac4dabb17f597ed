package listeners;

import hosts.ItemFactory;
import search.SearchResultsHost;

/**
 * A search host opens titles and shows messages.
 */
public interface SearchListener extends ItemFactory, SearchResultsHost {
}
