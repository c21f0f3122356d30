// Stand-in for the Readium Kotlin toolkit's ExperimentalReadiumApi marker; not the library's code.
package org.readium.r2.shared

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalReadiumApi
