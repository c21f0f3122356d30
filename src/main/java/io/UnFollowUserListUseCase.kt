/*
 * Hands both ids to the repository's unfollow call and returns its flow emitting the list.
 */
package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * Stops following a list.
 */
class UnFollowUserListUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<UserList> = repository.unFollowUserList(userId, listId)
}
