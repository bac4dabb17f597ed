package provider;

import data.ContentOptions;

/**
 * Gives the local server the reader for the stored files of a resource.
 */
public interface DataProviderFactory {
    ContentOptions createProvider(String resourceId);
}
