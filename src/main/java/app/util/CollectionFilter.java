/*
 * Copies the elements a predicate accepts into a new ArrayList, keeping the input's iteration
 * order and leaving the input collection unchanged.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionFilter {

    public static <T> Collection<T> filter(Collection<T> input, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<T>();
        for (T element: input) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public interface Predicate<T> {
        public boolean apply(T type);
    }
}
