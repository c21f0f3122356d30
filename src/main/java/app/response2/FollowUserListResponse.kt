/*
 * Wraps a UserListResponse under the key "data"; its default is UserListResponse().
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class FollowUserListResponse(
        @SerializedName("data") val data: UserListResponse = UserListResponse()
)
