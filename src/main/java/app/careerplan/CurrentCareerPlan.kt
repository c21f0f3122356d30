package app.careerplan

import skills.Skill

/**
 * The career plan the patron is following and its skills.
 */
data class CurrentCareerPlan(
    val id: String,
    val title: String,
    val skills: List<Skill>
)
