/*
 * Plain value holding a skill category's id and display name.
 */
package skills

data class SkillCategory(
    val id: String,
    val name: String
)
