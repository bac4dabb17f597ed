/*
 * Comparator that swaps the operands of compareTo; reversed() gives NaturalOrderComparator.
 */
package comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
	override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
