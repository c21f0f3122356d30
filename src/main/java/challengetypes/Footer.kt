package challengetypes

/**
 * The challenge card whose detail is open: the patron's monthly or daily goal, or a challenge of
 * the library for everyone or assigned to the patron's group; NONE when no detail is open.
 */
enum class Footer {
    NONE, MONTH, DAILY, ADMIN_GLOBAL, ADMIN_ASSIGNED
}
