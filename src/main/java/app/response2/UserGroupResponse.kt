/*
 * One user group: id, name, description, its users as a string list, and an active flag that
 * defaults to false.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class UserGroupResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("users") val users: List<String>? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("active") val active: Boolean = false
)
