/*
 * A purchase suggestion as Gson reads it: a record id, title, author, publisher, format, ISBN and
 * cover, a status string, and two Long times.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * Every String field may be null; date and responseDate cannot be null and default to 0.
 */
data class PurchaseSuggestionResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("publisher") val publisher: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("isbn") val isbn: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("date") val date: Long = 0,
        @SerializedName("status") val status: String? = null,
        @SerializedName("responseDate") val responseDate: Long = 0
)
