/*
 * An author as parsed by Gson; followed reads as true when the reply leaves it out.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class AuthorResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("followed") val followed: Boolean = true
)
