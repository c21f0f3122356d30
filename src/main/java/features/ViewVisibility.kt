package features

/**
 * The visibility (View.VISIBLE, View.GONE...) of a section's entry and of its badge.
 */
data class ViewVisibility(
    val entry: Int,
    val badge: Int
)
