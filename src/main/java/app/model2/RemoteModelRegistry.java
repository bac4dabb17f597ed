package app.model2;

import ga.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry that maps each {@link RemoteModel} class to the object registered for it.
 */
public class RemoteModelRegistry {

    /**
     * A mapping between the remote model class and the object registered for it.
     */
    private final Map<Class, b_2> managers = new HashMap<>();

    /**
     * A class which holds the association between a given {@link RemoteModel}
     * type and the object registered for it.
     */
    public static class RegistryEntry {
        private final Class modelClass;
        private final b_2 manager;

        /**
         * Pairs a RemoteModel subclass with the object registered for it.
         */
        public <RemoteT extends RemoteModel> RegistryEntry(
                Class<RemoteT> modelClass,
                b_2<Object> manager
        ) {
            this.modelClass = modelClass;
            this.manager = manager;
        }

        /**
         * Gets the object registered for the model class.
         *
         * @return the object associated with the model class.
         */
        final b_2 getManager() {
            return manager;
        }

        /**
         * Gets the model class of this entry.
         * @return the associated model class.
         */
        final Class getModelClass() {
            return modelClass;
        }
    }

    /**
     * Copies each entry into the map keyed by model class. If two entries share a class, the one
     * met later in the set's iteration order wins, because put replaces the earlier value. An
     * empty set gives an empty registry.
     */
    public RemoteModelRegistry(Set<RegistryEntry> managers) {
        for (RegistryEntry manager : managers) {
            this.managers.put(
                    manager.getModelClass(), manager.getManager()
            );
        }
    }
}
