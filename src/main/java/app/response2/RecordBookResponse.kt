/*
 * A record's book details as Gson reads them: id, cover image URL, file size as a string,
 * language, ISBN and a list of formats.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class RecordBookResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("coverImageUrl") val coverImageUrl: String? = null,
        @SerializedName("fileSize") val fileSize: String? = null,
        @SerializedName("language") val language: String? = null,
        @SerializedName("isbn") val isbn: String? = null,
        @SerializedName("formats") val formats: List<String>? = null
)
