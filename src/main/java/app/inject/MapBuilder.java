package app.inject;

import dagger.internal.DaggerCollections;
import java.util.Collections;
import java.util.Map;

/**
 * Builds an unmodifiable map whose entries keep their insertion order.
 */
public final class MapBuilder<K, V> {
    private final Map<K, V> map;

    private MapBuilder(int size) {
        map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Returns an unmodifiable view of the collected entries, or the empty map when there are none.
     */
    public Map<K, V> build() {
        // An empty builder yields the shared immutable empty map.
        switch (map.size()) {
            case 0:
                return Collections.emptyMap();
            default:
                // This is a view, not a copy, so puts made after build() show in the returned map.
                return Collections.unmodifiableMap(map);
        }
    }

    /**
     * Returns a new map builder for the given {@code size}.
     *
     * @param <K> The key
     * @param <V> The value
     * @return {@link MapBuilder}
     */
    public static <K, V> MapBuilder<K, V> newMapBuilder(int size) {
        return new MapBuilder<>(size);
    }

    /**
     * Unlike AbstractBuilder, there are no null checks here. A repeated key replaces the value but
     * keeps its position.
     */
    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
}
