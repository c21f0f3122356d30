// Stand-in for the Readium Kotlin toolkit's PdfiumDocument (readium-adapter-pdfium 2.x); not the library's code.
package org.readium.adapters.pdfium.document

import com.shockwave.pdfium.PdfiumCore
import org.readium.r2.shared.util.pdf.PdfDocument

/** A PDF opened with Pdfium ([core], [document]), as a Readium PDF document. */
class PdfiumDocument(
    val core: PdfiumCore,
    val document: com.shockwave.pdfium.PdfDocument,
    override val identifier: String?,
    override val pageCount: Int
) : PdfDocument {

    override val title: String? by lazy { core.getDocumentMeta(document).title?.ifBlank { null } }
}
