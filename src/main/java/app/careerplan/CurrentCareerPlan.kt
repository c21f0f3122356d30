package app.careerplan

import skills.Skill

/**
 * The career plan the patron is following and its skills; position is the patron's current post
 * and future the post the plan leads to (empty when the library does not set them).
 */
data class CurrentCareerPlan(
    val id: String,
    val title: String,
    val skills: List<Skill>,
    val position: String = "",
    val future: String = ""
)
