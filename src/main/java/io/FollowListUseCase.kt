/*
 * Hands both ids to the repository's follow call and returns its flow emitting the list.
 */
package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * Follows another patron's public list.
 */
class FollowListUseCase(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<UserList> = repository.followUserList(userId, listId)
}
