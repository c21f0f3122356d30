/*
 * Holds one annotation ready for display: its ids, progress, Readium locator, highlight color,
 * note, selection flag and computed page number.
 */
package reader.ui

import org.readium.r2.shared.publication.Locator
import app.reader.annotation.HighlightColor

data class AnnotationUi(
    val annotationId: String,
    val contentCfi: String?,
    val percentage: Double,
    var text: String?,
    var locator: Locator?,
    var highlightColor: HighlightColor?,
    var selected: Boolean = false,
    var note: String?,
    var selectedText: String?,
    val page: Int
)
