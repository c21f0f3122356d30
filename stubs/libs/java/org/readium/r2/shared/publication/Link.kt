// Stand-in for the Readium Kotlin toolkit's Link (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication

/** A resource of a publication, or an entry of its table of contents (nested under [children]). */
data class Link(
    val href: String,
    val type: String? = null,
    val title: String? = null,
    val rels: Set<String> = emptySet(),
    val children: List<Link> = emptyList()
)
