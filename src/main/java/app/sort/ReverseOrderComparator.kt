/*
 * Compares with the arguments swapped, so larger values sort first. reversed returns
 * NaturalOrderComparator.
 */
package app.sort

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
