// Stand-in for the Readium Kotlin toolkit's MediaType (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.util.mediatype

class MediaType(private val string: String) {

    override fun toString(): String = string

    override fun equals(other: Any?): Boolean = other is MediaType && other.string == string

    override fun hashCode(): Int = string.hashCode()

    companion object {
        val EPUB = MediaType("application/epub+zip")
        val PDF = MediaType("application/pdf")
    }
}
