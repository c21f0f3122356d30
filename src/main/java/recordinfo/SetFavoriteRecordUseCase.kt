package recordinfo

import app.repository.FavoriteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case to set a record as favorite or not a favorite.
 *
 * @property favoriteRepository the [FavoriteRepository] used to set a record as favorite.
 */
class SetFavoriteRecordUseCase(private val favoriteRepository: FavoriteRepository) {
    /**
     * Sets a record as favorite or not favorite, depending on the [set] parameter.
     *
     * @param resourceId id of the resource.
     * @param set true if the record should be set as favorite, false otherwise.
     */
    fun setFavorite(resourceId: String, set: Boolean): Flow<Boolean> =
        if (set)
            /**
             * Both branches map every emission to true, so the value doesn't tell set from delete;
             * a failure arrives as an exception, never as false.
             */
            favoriteRepository.setFavorite(resourceId).map { true }
        else
            favoriteRepository.deleteFavorite(resourceId).map { true }
}
