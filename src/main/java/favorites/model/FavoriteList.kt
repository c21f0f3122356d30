package favorites.model

/**
 * One page of the patron's favourites and how many there are in all.
 */
data class FavoriteList(
    val items: List<Favorite>,
    val total: Int
)
