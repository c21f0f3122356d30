package profile

/**
 * What the patron's book club licence allows. It is active when it lets the patron create
 * experiences.
 */
data class Subscription(
    val canCreateExperiences: Boolean,
    val canCreateUserGroups: Boolean
) {
    fun isActive(): Boolean = canCreateExperiences
}
