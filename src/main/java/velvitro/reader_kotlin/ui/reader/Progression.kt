/*
 * Reader progress, either as a position within a total plus a progression value, or as a
 * progression value alone.
 */
package velvitro.reader_kotlin.ui.reader

sealed class Progression {
    data class PageProgression(
        val currentPosition: Int,
        val totalPositions: Int,
        val progression: Int
    ) : Progression()

    data class PercentageProgression(val progression: Int) : Progression()
}
