package recordinfo

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to handle records of a user list from their ids.
 *
 * @property repository the [UserListRepository] used to update the list.
 */
class GetRecordsByIdsUseCase(private val repository: UserListRepository) {
    /**
     * Deletes the records corresponding to a list of ids from a user list.
     *
     * @param userId id of the user.
     * @param listId id of the list.
     * @param recordIds list of id representing the records.
     * @return the flow used to follow the delete process.
     */
    fun getRecordsByIds(userId: String, listId: Int, recordIds: List<String>): Flow<Unit> =
        repository.deleteRecordsFromList(userId, listId, recordIds)
}
