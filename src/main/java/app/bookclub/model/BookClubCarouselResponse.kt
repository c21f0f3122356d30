/*
 * Gson-mapped carousel section holding its name, an order number, its club entries and a
 * string-to-string map read from topTenTitles.
 */
package app.bookclub.model

import com.google.gson.annotations.SerializedName

data class BookClubCarouselResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("bookClubs")
    val bookClubs: List<BookClubCarouselItemResponse>,
    @SerializedName("topTenTitles")
    val topTenTitles: HashMap<String, String>,
)
