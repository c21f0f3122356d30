package pdf.reader

import android.content.Context
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfiumCore
import org.readium.adapters.pdfium.document.PdfiumDocument
import hashing.FileHashing
import hashing.Hashing
import org.readium.r2.shared.fetcher.Resource
import java.io.File
import kotlin.reflect.KClass

/**
 * A [org.readium.r2.shared.util.pdf.PdfDocumentFactory] to handle PDF files.
 *
 * @param context Context whose application context backs the Pdfium core.
 * @param password Password used when none is given to [open].
 */
class PdfDocumentFactory(context: Context, private val password: String) : org.readium.r2.shared.util.pdf.PdfDocumentFactory<PdfiumDocument> {
    override val documentType: KClass<PdfiumDocument> = PdfiumDocument::class
    /**
     * Created on first use, so building the factory touches no Pdfium state.
     */
    private val pdfiumCore by lazy {
        PdfiumCore(context.applicationContext)
    }

    /** Tries to open a [PdfiumDocument] from a [Resource], first as a file, then from its bytes. */
    override suspend fun open(resource: Resource, password: String?): PdfiumDocument {
        // An explicit password wins; only a null one falls back to the password given to the
        // constructor.
        val finalPassword = password ?: this.password
        // The byte path runs when the resource has no file or the file open threw; errors from the
        // byte path reach the caller.
        return openAsFile(resource, finalPassword) ?: openBytes(resource, finalPassword)
    }

    /** Attempts to open a [PdfiumDocument] from the file behind a [Resource], or returns null. */
    private suspend fun openAsFile(resource: Resource, password: String): PdfiumDocument? {
        val file = resource.file ?: return null
        return try {
            openFile(file, password)
        } catch (e: Exception) {
            // Any failure here is dropped so the byte path still gets a chance to open the
            // resource.
            null
        }
    }

    /** Tries to open a [PdfiumDocument] from a [File]. */
    suspend fun openFile(file: File, password: String): PdfiumDocument {
        return openDocumentFile(pdfiumCore, file, password)
    }

    /** Tries to open a [PdfiumDocument] from the resource bytes; the resource is closed afterwards. */
    private suspend fun openBytes(resource: Resource, password: String): PdfiumDocument {
        // Tracks whether the read or open threw, so the finally block knows how to close the
        // resource.
        var failure: Throwable? = null
        try {
            return openDocumentBytes(pdfiumCore, resource.read().getOrThrow(), password)
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            // On success the resource is closed directly, and a close error propagates.
            if (failure == null) {
                resource.close()
            } else {
                // A failure while closing must not hide the original one.
                try {
                    resource.close()
                } catch (closeException: Throwable) {
                    // The close error stays attached to the rethrown failure instead of replacing
                    // it.
                    failure.addSuppressed(closeException)
                }
            }
        }
    }

    /** Tries to open a [PdfiumDocument] from a file. */
    private fun openDocumentFile(pdfiumCore: PdfiumCore, file: File, password: String): PdfiumDocument =
        createDocument(
            pdfiumCore,
            pdfiumCore.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), password),
            FileHashing.hash(file)
        )

    /** Tries to open a [PdfiumDocument] from a [ByteArray]. */
    private fun openDocumentBytes(pdfiumCore: PdfiumCore, bytes: ByteArray, password: String): PdfiumDocument =
        createDocument(
            pdfiumCore,
            pdfiumCore.newDocument(bytes, password),
            Hashing.hash(bytes)
        )

    /** Wraps an opened Pdfium document together with its identifier and page count. */
    private fun createDocument(
        pdfiumCore: PdfiumCore,
        document: com.shockwave.pdfium.PdfDocument,
        identifier: String
    ): PdfiumDocument =
        PdfiumDocument(
            pdfiumCore,
            document,
            identifier,
            pdfiumCore.getPageCount(document)
        )
}
