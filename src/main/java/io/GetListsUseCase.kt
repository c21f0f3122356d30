package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * One list with its titles, whoever owns it.
 */
class GetListsUseCase(private val repository: UserListRepository) {
    operator fun invoke(listId: Int): Flow<UserList> = repository.getList(listId)
}
