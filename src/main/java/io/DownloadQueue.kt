package io

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import userlists.UserList

/**
 * Creates a list; with a resourceId, that title is its first.
 */
class DownloadQueue(private val userListRepository: UserListRepository) {
    operator fun invoke(
        userId: String,
        listName: String,
        listDescription: String,
        listIsPublic: Boolean,
        resourceId: String?
    ): Flow<UserList> = userListRepository.postUserList(userId, listName, listDescription, listIsPublic, resourceId)
}
