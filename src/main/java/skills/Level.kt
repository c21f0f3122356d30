package skills

/**
 * A level of a skill: count is how many contents it has; a locked level is not open yet.
 */
data class Level(
    val id: String,
    val title: String,
    val count: Int,
    val isLocked: Boolean
)
