package model

/**
 * The library's events calendar. isActive is false when the library shows no events; unseen is
 * filled in by the app with the number of today's events the patron has not seen.
 */
data class BookInfo(
    val isActive: Boolean,
    val days: List<EventDay>
) {
    var unseen: Int = 0
}
