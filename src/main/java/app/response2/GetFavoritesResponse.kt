package app.response2

import wc.c_2

/**
 * No field has a default, so every value must be supplied. Items cannot be null.
 */
data class GetFavoritesResponse(
        @c_2("itemsPerPage") var itemsPerPage: Int,
        @c_2("numPages") var numPages: Int,
        @c_2("itemsTotal") var itemsTotal: Int,
        @c_2("page") var page: Int,
        @c_2("items") var items: List<FavoriteItem>
)
