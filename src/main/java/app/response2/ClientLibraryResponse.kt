/*
 * A client library as Gson reads it: ids, URL, name, app ids, SSOResponse settings and favicon.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "libraryid" is lower case, unlike the property libraryId, so renaming either side
 * breaks the mapping.
 */
data class ClientLibraryResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("clientId") val clientId: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("libraryid") val libraryId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("appsId") val appsId: List<String>? = null,
        @SerializedName("sso") val sso: SSOResponse? = null,
        @SerializedName("favicon") val favicon: String? = null
)
