// Stand-in for the Readium Kotlin toolkit's Metadata and Manifest (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication

import org.readium.r2.shared.publication.epub.EpubLayout

/** What a publication says about itself: read from the EPUB's OPF or the PDF's information. */
data class Metadata(
    val identifier: String? = null,
    val title: String? = null,
    val authors: List<String> = emptyList(),
    val languages: List<String> = emptyList(),
    val numberOfPages: Int? = null,
    val layout: EpubLayout? = null,
    val readingProgression: String? = null
)

/** The parsed shape of a publication: its metadata, reading order, other resources and contents. */
data class Manifest(
    val metadata: Metadata,
    val readingOrder: List<Link>,
    val resources: List<Link> = emptyList(),
    val tableOfContents: List<Link> = emptyList()
)
