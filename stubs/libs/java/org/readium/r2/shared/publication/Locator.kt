// Stand-in for the Readium Kotlin toolkit's Locator and LocatorCollection (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication

/** A location in a publication: the resource, where in it, and the text around it. */
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text()
) {
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null,
        val otherLocations: Map<String, Any> = emptyMap()
    )

    data class Text(
        val before: String? = null,
        val highlight: String? = null,
        val after: String? = null
    )
}

/** A group of locators, such as one page of search results. */
data class LocatorCollection(val locators: List<Locator> = emptyList())
