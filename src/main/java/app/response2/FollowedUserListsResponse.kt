/*
 * Holds the FollowedUserListResponse items, a non-null list that defaults to empty.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class FollowedUserListsResponse(
        @SerializedName("items") val items: List<FollowedUserListResponse> = emptyList()
)
