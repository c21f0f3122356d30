package skills

/**
 * A skill of a career plan and how far the patron has got: completed levels out of the total, and
 * the percentage done.
 */
data class Skill(
    val id: String,
    val name: String,
    val category: SkillCategory,
    val percentage: Int,
    val completedLevels: Int,
    val totalLevels: Int
)
