package groups

/**
 * The groups the patron belongs to: those of the patron's own library and the others.
 */
data class UserGroups(
    val groups: List<UserGroup>,
    val otherGroups: List<UserGroup>
) {
    fun primaryGroups(): List<UserGroup> = groups

    fun secondaryGroups(): List<UserGroup> = otherGroups
}
