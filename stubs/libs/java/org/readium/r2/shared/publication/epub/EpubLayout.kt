// Stand-in for the Readium Kotlin toolkit's EpubLayout (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication.epub

enum class EpubLayout { FIXED, REFLOWABLE }
