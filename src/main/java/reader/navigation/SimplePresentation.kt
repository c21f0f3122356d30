package reader.navigation

import org.readium.r2.navigator.preferences.Axis
import org.readium.r2.navigator.preferences.ReadingProgression

/**
 * Groups reading progression, scroll mode and axis into one value compared field by field.
 */
data class SimplePresentation(
    val readingProgression: ReadingProgression,
    val scroll: Boolean,
    val axis: Axis
)
