package comparison

/**
 * Compares two nullable [Comparable] objects in null-first order.
 * 
 */
public fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int {
    // Identity check also covers two nulls, so they compare equal before the null ordering below.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a [Comparator] according to the natural order of these [Comparable] objects.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
