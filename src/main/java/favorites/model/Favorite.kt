package favorites.model

/**
 * A record the patron has marked as favourite; date is when, in epoch milliseconds.
 */
data class Favorite(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val coverURL: String,
    val format: String,
    val specialFormat: String,
    val iconId: String,
    val available: Boolean,
    val availableForCheckout: Boolean,
    val date: Long
)
