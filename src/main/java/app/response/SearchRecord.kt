package app.response

import com.google.gson.annotations.SerializedName

/**
 * A search result; listId is set when the result is a patron's list.
 */
data class SearchRecord(
        @SerializedName("id") val id: String? = null,
        @SerializedName("listId") val listId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("publisher") val publisher: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("specialFormat") val specialFormat: String? = null,
        @SerializedName("resourceTypes") val resourceTypes: List<String>? = null,
        @SerializedName("formats") val formats: List<String>? = null,
        @SerializedName("isbn") val isbn: String? = null,
        @SerializedName("isAvailableInCatalog") val isAvailableInCatalog: Boolean = false,
        @SerializedName("timesAlreadyRequested") val timesAlreadyRequested: Int = 0
)
