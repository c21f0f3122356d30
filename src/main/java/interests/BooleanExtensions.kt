package interests

/**
 * The block's value when this is true, null otherwise.
 */
inline fun <T> Boolean.ifTrue(block: () -> T): T? = if (this) block() else null
