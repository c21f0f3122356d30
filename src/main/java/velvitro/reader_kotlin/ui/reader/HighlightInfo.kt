/*
 * Pairs an optional annotation with the four edge coordinates of its area.
 */
package velvitro.reader_kotlin.ui.reader

import reader.ui.AnnotationUi

data class HighlightInfo(
    val annotation: AnnotationUi?,
    val top: Float,
    val bottom: Float,
    val left: Float,
    val right: Float
)
