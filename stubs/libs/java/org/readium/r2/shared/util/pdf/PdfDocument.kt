// Stand-in for the Readium Kotlin toolkit's PdfDocument and PdfDocumentFactory (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.util.pdf

import kotlin.reflect.KClass
import org.readium.r2.shared.fetcher.Resource

/** An opened PDF document, as the streamer reads it to build a publication. */
interface PdfDocument {
    val identifier: String?
    val pageCount: Int
    val title: String?
}

/** Opens a [Resource] holding a PDF as a document of type [T]. */
interface PdfDocumentFactory<T : PdfDocument> {
    val documentType: KClass<T>

    suspend fun open(resource: Resource, password: String?): T
}
