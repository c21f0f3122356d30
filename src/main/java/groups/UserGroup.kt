package groups

/**
 * A group of patrons the library has set up; users are their ids.
 */
data class UserGroup(
    val id: String,
    val name: String,
    val users: List<String>,
    val description: String,
    val active: Boolean
)
