/*
 * Holds a single sign-on reply made of a type string and a URL, both nullable.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class SSOResponse(
        @SerializedName("type") var type: String? = null,
        @SerializedName("url") var url: String? = null
)
