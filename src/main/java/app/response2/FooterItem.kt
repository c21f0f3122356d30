package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A link of the library's footer, such as the "personalInformation" page.
 */
data class FooterItem(
    @SerializedName("key") val key: String = "",
    @SerializedName("url") val url: String? = null
)
