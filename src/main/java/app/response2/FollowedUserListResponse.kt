/*
 * Wraps a UserListResponse under the key "userList"; its default is UserListResponse().
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class FollowedUserListResponse(
        @SerializedName("userList") val userList: UserListResponse = UserListResponse()
)
