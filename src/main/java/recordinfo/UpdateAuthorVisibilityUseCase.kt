package recordinfo

import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to follow or unfollow an author.
 *
 * @property repository the [RecordsRepository] used to update the author visibility.
 */
class UpdateAuthorVisibilityUseCase(private val repository: RecordsRepository) {
    /**
     * Updates the author visibility.
     *
     * @param author name of the author.
     * @param follow true to follow the author, false otherwise.
     * @return a flow used to retrieve information about the follow process.
     */
    fun updateAuthorVisibility(author: String, follow: Boolean): Flow<Unit> =
        repository.followAuthor(author, follow)
}
