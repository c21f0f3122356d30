package userlists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/**
 * Saves a list's name, description, cover (listImg, the index of the title whose cover it shows)
 * and visibility.
 */
class DownloadStatus(private val userListRepository: UserListRepository) {
    operator fun invoke(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        listImg: Int,
        listIsPublic: Boolean
    ): Flow<UserList> = userListRepository.putUserList(userId, listId, listName, listDescription, listImg, listIsPublic)
}
