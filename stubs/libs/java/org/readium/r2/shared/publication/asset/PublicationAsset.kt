// Stand-in for the Readium Kotlin toolkit's PublicationAsset and FileAsset (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication.asset

import java.io.File

/** Something a publication is opened from. */
interface PublicationAsset {
    val name: String
}

/** A publication in a file on disk (an EPUB or a PDF). */
class FileAsset(val file: File) : PublicationAsset {
    override val name: String get() = file.name
}
