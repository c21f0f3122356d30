/*
 * Passes page and size unchanged to FavoriteRepository.getFavorites and returns its Flow of
 * FavoriteList.
 */
package app.usecase

import favorites.model.FavoriteList
import app.repository.FavoriteRepository
import kotlinx.coroutines.flow.Flow

class RecordPageUseCase(private val repository: FavoriteRepository) {

    fun getPage(page: Int, size: Int): Flow<FavoriteList> {
        return this.repository.getFavorites(
            page, size
        )
    }
}
