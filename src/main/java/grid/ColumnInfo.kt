/*
 * Pairs an item size with a column count, compared by value.
 */
package grid

data class ColumnInfo(val itemSize: ItemSize, val columns: Int)
