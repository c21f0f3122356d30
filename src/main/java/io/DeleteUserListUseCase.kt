package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * Deletes one of the patron's lists; emits the list as it was.
 */
class DeleteUserListUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<UserList> = repository.deleteUserList(userId, listId)
}
