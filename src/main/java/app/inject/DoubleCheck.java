package app.inject;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} that memoizes the result of a delegate {@link Provider} using the
 * double-check idiom.
 */
public final class DoubleCheck<T> implements Provider<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    /**
     * A private sentinel distinct from null, so a delegate that returns null is cached too. Both
     * fields are volatile, so the unlocked read sees a fully published value.
     */
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider. If {@code
     * delegate} is already a {@link DoubleCheck}, it is returned directly.
     */
    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.checkNotNull(delegate);
        // Wrapping an existing DoubleCheck would only add a second cache.
        return (delegate instanceof DoubleCheck) ? delegate : new DoubleCheck<T>(delegate);
    }

    /* Throws if the instance was already set to a different value. */
    private static Object checkNotRecursive(Object instance, Object newInstance) {
        if (instance != UNINITIALIZED && instance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + instance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return newInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have filled the value
                // meanwhile.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // If delegate.get() re-entered get() and stored a value, a different result is
                    // an error. The same object is accepted.
                    instance = checkNotRecursive(instance, result);
                    // The delegate is never called again, so dropping it lets it be collected.
                    delegate = null;
                }
            }
        }

        return (T) result;
    }
}
