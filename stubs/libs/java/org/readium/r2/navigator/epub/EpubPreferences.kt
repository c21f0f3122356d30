// Stand-in for the Readium Kotlin toolkit's EpubPreferences and EpubPreferencesEditor (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator.epub

import org.readium.r2.navigator.preferences.Color
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.Preference
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.shared.publication.epub.EpubLayout

/** What the user asks of the EPUB navigator's presentation; a null value leaves the navigator's default. */
data class EpubPreferences(
    val backgroundColor: Color? = null,
    val columnCount: ColumnCount? = null,
    val fontFamily: FontFamily? = null,
    val fontSize: Double? = null,
    val lineHeight: Double? = null,
    val pageMargins: Double? = null,
    val publisherStyles: Boolean? = null,
    val textAlign: TextAlign? = null,
    val textColor: Color? = null
) : Configurable.Preferences<EpubPreferences>

/** Edits a set of EPUB preferences one at a time; [preferences] is the result so far. */
class EpubPreferencesEditor(initialPreferences: EpubPreferences, val layout: EpubLayout) {

    var preferences: EpubPreferences = initialPreferences
        private set

    private fun <T> preference(get: (EpubPreferences) -> T?, put: EpubPreferences.(T?) -> EpubPreferences) =
        Preference({ get(preferences) }, { preferences = preferences.put(it) })

    val backgroundColor = preference({ it.backgroundColor }, { copy(backgroundColor = it) })
    val columnCount = preference({ it.columnCount }, { copy(columnCount = it) })
    val fontFamily = preference({ it.fontFamily }, { copy(fontFamily = it) })
    val fontSize = preference({ it.fontSize }, { copy(fontSize = it) })
    val lineHeight = preference({ it.lineHeight }, { copy(lineHeight = it) })
    val pageMargins = preference({ it.pageMargins }, { copy(pageMargins = it) })
    val textAlign = preference({ it.textAlign }, { copy(textAlign = it) })
    val textColor = preference({ it.textColor }, { copy(textColor = it) })
}
