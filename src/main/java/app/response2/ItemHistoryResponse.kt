package app.response2

import com.google.gson.annotations.SerializedName

/**
 * One loan's detail in the history: its period and, for e-books, the reading figures.
 */
data class ItemHistoryResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("loanStart") val loanStart: Long? = null,
        @SerializedName("loanEnd") val loanEnd: Long? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("ebookTimeReading") val ebookTimeReading: Int? = null,
        @SerializedName("firstAccess") val firstAccess: Long? = null,
        @SerializedName("lastAccess") val lastAccess: Long? = null,
        @SerializedName("learningTime") val learningTime: Int? = null,
        @SerializedName("pagesRead") val pagesRead: Int? = null,
        @SerializedName("pagesPerHour") val pagesPerHour: Double? = null
)
