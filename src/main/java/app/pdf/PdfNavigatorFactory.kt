package app.pdf

import jz.d_2
import org.readium.r2.navigator.pdf.a_2
import org.readium.r2.navigator.pdf.b_2
import org.readium.r2.shared.publication.Metadata

interface PdfNavigatorFactory<S:d_2.b_2, P: d_2.a_2<P>, E> {

    val settingsParser: P

    suspend fun loadNavigator(input: b_2<S>): a_2<S>

    fun createSettings(metadata: Metadata, parser: P): S

}
