package app.response2

import app.reader.model.LocatorResponse
import com.google.gson.annotations.SerializedName

/**
 * Where the patron left a book or medium. dateLastUsed is in epoch milliseconds and progress in
 * percent; an e-book's place is its locator, a medium's its chapter and position in it.
 */
data class LastUsedResponse(
        @SerializedName("recordId") val recordId: String = "",
        @SerializedName("id") val id: String = "",
        @SerializedName("dateLastUsed") val dateLastUsed: Long = 0,
        @SerializedName("position") val position: String = "",
        @SerializedName("chapter") val chapter: String = "0",
        @SerializedName("progress") val progress: Double = 0.0,
        @SerializedName("locator") val locator: LocatorResponse? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("coverUrl") val coverUrl: String? = null,
        @SerializedName("narrator") val narrator: String? = null,
        @SerializedName("series") val series: String? = null,
        @SerializedName("language") val language: String? = null
)
