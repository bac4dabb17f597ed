package app.inject;

import java.util.Map;

import javax.inject.Provider;

/**
 * get() returns the same read-only map every time. The providers in it are not invoked.
 */
public final class MapProviderFactory<K, V> extends AbstractMapProvider<K, V, Provider<V>> {
    private MapProviderFactory(Map<K, Provider<V>> providerMap) {
        super(providerMap);
    }

    /**
     * Returns a new builder for the given {@code size}.
     *
     * @param <K> The key
     * @param <V> The value
     * @return {@code MapProviderBuilder<K, V>}
     */
    public static <K, V> MapProviderBuilder<K, V> builder(int size) {
        return new MapProviderBuilder<>(size);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return getProviders();
    }

    /**
     * Collects key and {@code Provider} pairs via {@link #put} for a {@link MapProviderFactory}
     * created by {@link #build}.
     */
    public static final class MapProviderBuilder<K, V>
            extends AbstractBuilder<K, V, Provider<V>> {
        private MapProviderBuilder(int size) {
            super(size);
        }

        /**
         * Returns a factory over an unmodifiable view of the collected entries.
         */
        public MapProviderFactory<K, V> build() {
            // The entries are wrapped, not copied, so puts made after build() also appear in this
            // factory.
            return new MapProviderFactory<>(entries);
        }

        public MapProviderBuilder<K, V> put(K key, Provider<V> providerOfValue) {
            // Returning this, rather than putEntry's result, keeps the MapProviderBuilder type for
            // chained calls.
            super.putEntry(key, providerOfValue);
            return this;
        }
    }
}
