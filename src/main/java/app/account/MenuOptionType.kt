package app.account

/**
 * A sealed type, so a `when` over it must cover Primary, Secondary and Separator.
 */
sealed class MenuOptionType {
    object Primary : MenuOptionType()
    object Secondary : MenuOptionType()
    object Separator : MenuOptionType()
}
