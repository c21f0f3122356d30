/*
 * Gson-mapped book club carousel entry: id, name and a nullable cover.
 */
package app.bookclub.model

import com.google.gson.annotations.SerializedName

data class BookClubCarouselItemResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val cover: String?,
)
