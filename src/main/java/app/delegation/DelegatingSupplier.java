/*
 * Forwards zza to a delegate that setDelegate installs once. zza throws IllegalStateException
 * until a delegate is set, and a second setDelegate also throws.
 */
package app.delegation;

import app.delegation.c1_2;

public final class DelegatingSupplier<T>
    implements c1_2<T> {
    private c1_2<T> delegate;

    @Override
    public final T zza() {
        c1_2<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.zza();
    }

    public static <T>
    void setDelegate(c1_2<T> delegatingSupplier,
                     c1_2<T> delegate) {
        // The first argument must really be a DelegatingSupplier, or this cast throws
        // ClassCastException.
        DelegatingSupplier<T> supplier = (DelegatingSupplier<T>) delegatingSupplier;
        if (supplier.delegate != null) {
            throw new IllegalStateException();
        }
        supplier.delegate = delegate;
    }
}
