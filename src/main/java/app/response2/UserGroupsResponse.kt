/*
 * Splits UserGroupResponse values into groups and otherGroups lists, either of which may be null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class UserGroupsResponse(
        @SerializedName("groups") val groups: List<UserGroupResponse>? = null,
        @SerializedName("otherGroups") val otherGroups: List<UserGroupResponse>? = null
)
