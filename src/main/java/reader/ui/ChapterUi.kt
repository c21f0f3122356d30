/*
 * Chapter entry for display: a title, an isChild flag and the Readium link it came from.
 */
package reader.ui

import org.readium.r2.shared.publication.Link

data class ChapterUi(
    val title: String,
    val isChild: Boolean,
    val link: Link
)
