/*
 * A list of records made by a user: owner, name, description, privacy, cover URLs, its
 * UserListItemResponse items, and whether it is followed.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * selectedCoverIdx is an Int that defaults to 0; privateList and followed default to false, and
 * coverUrls and items default to null.
 */
data class UserListResponse(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("ownerId") val ownerId: String? = null,
        @SerializedName("ownerName") val ownerName: String? = null,
        @SerializedName("listName") val listName: String? = null,
        @SerializedName("listDescription") val listDescription: String? = null,
        @SerializedName("privateList") val privateList: Boolean = false,
        @SerializedName("selectedCoverIdx") val selectedCoverIdx: Int = 0,
        @SerializedName("coverUrls") val coverUrls: List<String>? = null,
        @SerializedName("items") val items: List<UserListItemResponse>? = null,
        @SerializedName("followed") val followed: Boolean = false
)
