/*
 * Sets out how a PDF navigator is built: createSettings turns publication metadata and preferences
 * of type P into settings, and loadNavigator suspends while it produces the document fragment.
 */
package app.pdf

import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.pdf.PdfDocumentFragment
import org.readium.r2.navigator.pdf.PdfDocumentFragmentInput
import org.readium.r2.shared.publication.Metadata

interface PdfNavigatorFactory<S:Configurable.Settings, P: Configurable.Preferences<P>, E> {

    val settingsParser: P

    suspend fun loadNavigator(input: PdfDocumentFragmentInput<S>): PdfDocumentFragment<S>

    fun createSettings(metadata: Metadata, parser: P): S

}
