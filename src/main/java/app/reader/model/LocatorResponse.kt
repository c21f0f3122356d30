/*
 * Describes a place in a book for AnnotationResponse through href, type, title, text and location
 * data.
 */
package app.reader.model

import com.google.gson.annotations.SerializedName

/**
 * Missing string keys default to empty strings rather than null.
 */
data class LocatorResponse(

    @SerializedName("href")
    val href: String? = "",

    @SerializedName("type")
    val type: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("text")
    val text: LocatorTextResponse? = null,

    @SerializedName("locations")
    val locations: LocationsResponse? = null,
)
