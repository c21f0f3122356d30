// Stand-in for the Readium Kotlin toolkit's PdfiumSettings (readium-adapter-pdfium 2.x); not the library's code.
package org.readium.adapters.pdfium.navigator

import org.readium.r2.navigator.preferences.Axis
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.Fit
import org.readium.r2.navigator.preferences.ReadingProgression

/** How the Pdfium document fragment lays out its pages. */
data class PdfiumSettings(
    val fit: Fit,
    val pageSpacing: Double,
    val readingProgression: ReadingProgression,
    val scrollAxis: Axis
) : Configurable.Settings
