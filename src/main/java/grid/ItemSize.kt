/*
 * Two item sizes, small and big, paired with column counts.
 */
package grid

enum class ItemSize {
    SMALL, BIG
}
