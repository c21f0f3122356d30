package app.response2

import app.loan.Stream
import com.google.gson.annotations.SerializedName

/**
 * The file behind a loan: its format, size in bytes and, for a book split in parts, its streams.
 */
data class RecordBookInfoResponse(
        @SerializedName("format") val format: String? = null,
        @SerializedName("size") val size: Int = 0,
        @SerializedName("language") val language: String? = null,
        @SerializedName("coverOriginal") val coverOriginal: String? = null,
        @SerializedName("streams") val streams: List<Stream>? = null
)
