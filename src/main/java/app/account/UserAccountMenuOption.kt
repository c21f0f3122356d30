/*
 * One menu entry: string and drawable resource ids, plus its MenuOptionType.
 */
package app.account

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UserAccountMenuOption(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val type: MenuOptionType
)
