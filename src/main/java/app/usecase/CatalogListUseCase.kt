/*
 * Wraps FavoriteRepository, picking one of two calls by filter.
 */
package app.usecase

import favorites.model.Favorite
import app.repository.FavoriteRepository
import kotlinx.coroutines.flow.Flow

class CatalogListUseCase(private val repository: FavoriteRepository) {

    fun getItems(filter: String? = null): Flow<List<Favorite>> {
        // With no argument filter is null, so the else branch runs.
        return if (filter != null) repository.deleteFavorite(filter)
        else repository.deleteAllFavorites()
    }
}
