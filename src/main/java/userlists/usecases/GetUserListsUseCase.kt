package userlists.usecases

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * The patron's own lists, pageLimit of them from offset start.
 */
class GetUserListsUseCase(private val repository: UserListRepository) {
    operator fun invoke(token: String, start: Int, pageLimit: Int): Flow<List<UserList>> =
        repository.getUserLists(token, start, pageLimit)
}
