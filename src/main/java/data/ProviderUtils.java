package data;

/**
 * Builds the data providers that read stored content.
 */
public class ProviderUtils {

    public static ContentOptions getDataProvider(boolean encrypted, String resourceId, String deviceId, String deviceKey) {
        return ContentOptions.create(encrypted, resourceId, deviceId, deviceKey);
    }
}
