package recordinfo

import app.repository.UserListRepository
import userlists.UserListItem
import kotlinx.coroutines.flow.Flow

/**
 * Use case to add a record to a user list.
 *
 * @property repository the [UserListRepository] used to add the record.
 */
class GetRecordStatusUseCase(private val repository: UserListRepository) {
    /**
     * Adds a record to a user list.
     *
     * @param userId id of the user.
     * @param listId id of the list.
     * @param recordId id of the record.
     * @return a flow used to retrieve the resulting list item.
     */
    fun getRecordStatus(userId: String, listId: Int, recordId: String): Flow<UserListItem> =
        repository.postRecordToList(userId, listId, recordId)
}
