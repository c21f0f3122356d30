/*
 * One item of a UserListResponse: its own Int id, the Int listId of the list, and the record it
 * shows.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The two ids default to 0; recordId and the display fields such as title, author, coverURL and
 * format are nullable.
 */
data class UserListItemResponse(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("listId") val listId: Int = 0,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("coverURL") val coverURL: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("specialFormat") val specialFormat: String? = null,
        @SerializedName("iconId") val iconId: String? = null
)
