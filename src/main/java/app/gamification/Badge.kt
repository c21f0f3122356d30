package app.gamification

/**
 * A badge the patron can earn. displayNumber is the badge's period and numberGoal what it takes to
 * earn it; a recurrent badge can be earned once per period. current is how far the patron has got.
 */
data class Badge(
    val id: String,
    val level: Int,
    val title: String,
    val description: String,
    val image: String,
    val displayNumber: Int,
    val numberGoal: Int,
    val score: Int,
    val recurrence: Recurrence,
    val current: Int = 0
) {
    enum class Recurrence { UNIQUE, RECURRENT }
}
