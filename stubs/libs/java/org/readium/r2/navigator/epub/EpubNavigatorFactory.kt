// Stand-in for the Readium Kotlin toolkit's EpubNavigatorFactory (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator.epub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout

/** Makes the EPUB navigator fragments and preference editors of one [publication]. */
class EpubNavigatorFactory(private val publication: Publication) {

    fun createFragmentFactory(
        initialLocator: Locator? = null,
        initialPreferences: EpubPreferences = EpubPreferences(),
        listener: EpubNavigatorFragment.Listener? = null,
        paginationListener: EpubNavigatorFragment.PaginationListener? = null,
        configuration: EpubNavigatorFragment.Configuration = EpubNavigatorFragment.Configuration {}
    ): FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == EpubNavigatorFragment::class.java.name) {
                EpubNavigatorFragment(publication, initialLocator, initialPreferences, listener, paginationListener, configuration)
            } else {
                super.instantiate(classLoader, className)
            }
    }

    fun createPreferencesEditor(currentPreferences: EpubPreferences): EpubPreferencesEditor =
        EpubPreferencesEditor(currentPreferences, publication.metadata.layout ?: EpubLayout.REFLOWABLE)
}
