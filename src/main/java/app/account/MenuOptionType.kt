package app.account

/**
 * A sealed type, so a `when` over it must cover Primary and Secondary.
 */
sealed class MenuOptionType {
    object Primary : MenuOptionType()
    object Secondary : MenuOptionType()
}
