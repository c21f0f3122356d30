/*
 * A favorited record as Gson reads it: its ids, display data such as title, author, cover and
 * format, and availability flags.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * available and availableForCheckout are separate flags, both false by default; date is a Long
 * that defaults to 0.
 */
data class FavoriteItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("coverURL") val coverURL: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("specialFormat") val specialFormat: String? = null,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("available") val available: Boolean = false,
        @SerializedName("availableForCheckout") val availableForCheckout: Boolean = false,
        @SerializedName("date") val date: Long = 0
)
