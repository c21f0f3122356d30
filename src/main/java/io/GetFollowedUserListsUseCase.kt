package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * The lists the patron follows, limit of them from offset.
 */
class GetFollowedUserListsUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, offset: Int, limit: Int): Flow<List<UserList>> =
        repository.getFollowedUserLists(userId, offset, limit)
}
