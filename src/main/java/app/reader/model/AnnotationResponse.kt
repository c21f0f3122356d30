/*
 * Carries one user's bookmark or highlight on a book as parsed by Gson, with optional note,
 * selected text and color, plus a reading position as flat fields and a nested LocatorResponse.
 */
package app.reader.model

import com.google.gson.annotations.SerializedName

/**
 * Only the four id properties are var and can be reassigned after parsing; each SerializedName
 * keeps the JSON key fixed if a property is renamed.
 */
data class AnnotationResponse(
    @SerializedName("id")
    var id: String,

    @SerializedName("userId")
    var userId: String,

    @SerializedName("libraryId")
    var libraryId: String,

    @SerializedName("bookId")
    var bookId: String,

    @SerializedName("isBookmark")
    val isBookmark: Boolean,

    @SerializedName("createDate")
    val createDate: Long,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("selectedText")
    val selectedText: String?,

    @SerializedName("idRef")
    val idRef: String?,

    @SerializedName("locationCfi")
    val locationCfi: String?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("progress")
    val progress: Double,

    @SerializedName("contextReadingPoint")
    val contextReadingPoint: String?,

    @SerializedName("locator")
    val locator: LocatorResponse?
)
