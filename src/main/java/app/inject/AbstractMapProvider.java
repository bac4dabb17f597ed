/*
 * Holds keys mapped to Provider objects behind an unmodifiable view and gives subclasses a builder
 * that collects the pairs in insertion order. The builder passes its own map to the constructor,
 * so the view blocks changes made through getProviders but shows later puts on that builder.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.DaggerCollections;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

abstract class AbstractMapProvider<K, V, V2> implements Provider {

    private final Map<K, Provider<V>> providers;

    AbstractMapProvider(Map<K, Provider<V>> providerMap) {
        this.providers = Collections.unmodifiableMap(providerMap);
    }

    final Map<K, Provider<V>> getProviders() {
        return providers;
    }

    /**
     * Collects key and {@code Provider} pairs in insertion order.
     */
    public abstract static class AbstractBuilder<K, V, V2> {

        final LinkedHashMap<K, Provider<V>> entries;

        /**
         * The size only presizes the map and does not limit how many entries it can take.
         */
        AbstractBuilder(int size) {
            this.entries = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
        }

        /**
         * Associates {@code key} with {@code providerOfValue}.
         */
        AbstractBuilder<K, V, V2> putEntry(K key, Provider<V> providerOfValue) {
            // A null key or provider throws here; a repeated key replaces the provider but keeps
            // its first position.
            entries.put(Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(providerOfValue, "provider"));
            return this;
        }
    }
}
