/*
 * Holds one page of a paged favorites list, read from JSON by Gson.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The paging counters describe the whole list, and items holds only the current page.
 */
data class GetFavoritesResponse(
        @SerializedName("itemsPerPage") var itemsPerPage: Int,
        @SerializedName("numPages") var numPages: Int,
        @SerializedName("itemsTotal") var itemsTotal: Int,
        @SerializedName("page") var page: Int,
        @SerializedName("items") var items: List<FavoriteItem>
)
