package reader.navigation

import presentation.Axis
import presentation.ReadingProgression

/**
 * As a data class it is compared by value across all three fields.
 */
data class SimplePresentation(
    val readingProgression: ReadingProgression,
    val scroll: Boolean,
    val axis: Axis
)
