/*
 * Keeps settings in a map that only synchronized methods touch; isAssetOnlyUpdates loads the
 * defaults whenever initialized reads false, then returns the stored "assetOnlyUpdates" flag.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsStore {

    private final Map<String, Object> values = new HashMap<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public final synchronized boolean isAssetOnlyUpdates(String key) {
        if(!initialized.get()) {
            initDefaults();
        }

        Object value = values.get("assetOnlyUpdates");
        // A missing or non-Boolean value reads as false.
        if(value==null || !(value instanceof Boolean)){
            return false;
        }
        return (Boolean)value;
    }


    private final synchronized void initDefaults() {
        values.put("assetOnlyUpdates", false);
    }
}
