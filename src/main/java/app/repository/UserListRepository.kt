/*
 * Wraps remote API calls in cold flows that each emit one result on the IO dispatcher, so no call
 * runs until a collector subscribes. Lists are marked owned by comparing their owner id with the
 * user id stored in session preferences, except followed lists, which are always marked not owned.
 * No flow catches exceptions, so API failures reach the collector.
 */
package app.repository

import app.download.ApiService
import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import userlists.UserList
import userlists.UserListItem

class UserListRepository(private val remoteDataSource: ApiService,
                         private val localFileDataSource: SessionPreferences,
                         private val resourceDataSource: ResourceDataSource
) {

    fun getUserLists(userId: String, page: Int, filter: Int): Flow<List<UserList>> = flow {
        // The session user id is read once per collection and compared with each list's owner id:
        // equal ids mark the list owned, any difference marks it not owned.
        val iamID = localFileDataSource.getUserId()
        remoteDataSource.getUserLists(userId, page, filter).onEach {
            it.setOwned(it.getOwnerId() == iamID)
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun getFollowedUserLists(userId: String, page: Int, filter: Int): Flow<List<UserList>> = flow {
        remoteDataSource.getUserListsPage(userId, page, filter).onEach {
            // Every list here is forced to not owned, whatever its owner id, unlike getUserLists.
            it.setOwned(false)
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun getList(listId: Int): Flow<UserList> = flow {
        remoteDataSource.getList(listId).apply {
            setOwned(getOwnerId() == localFileDataSource.getUserId())
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun putUserList(userId: String, listId: Int, listName: String, listDescription: String, type: Int, isPublic: Boolean): Flow<UserList> = flow {
        // The call receives the negated visibility flag, so isPublic true is sent as false.
        remoteDataSource.getUserListItems(userId, listId, listName, listDescription, type, !isPublic).apply {
            setOwned(getOwnerId() == localFileDataSource.getUserId())
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun deleteUserList(userId: String, listId: Int): Flow<UserList> = flow {
        remoteDataSource.deleteUserList(userId, listId).apply {
            setOwned(getOwnerId() == localFileDataSource.getUserId())
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun postUserList(userId: String, listName: String, listDescription: String, isPublic: Boolean, musicId: String?): Flow<UserList> = flow {

        // Visibility is negated here too before it is sent.
        remoteDataSource.getUserListFiltered(userId, listName, listDescription, !isPublic).apply {
            // Optionally adds a first record to the newly created list
            if (!musicId.isNullOrEmpty()) {
                // Runs only after the list exists, because it needs getId() from the response; a
                // null or empty musicId skips it and keeps the items as returned.
                val listItem = remoteDataSource.addToUserList(userId, getId(), musicId)
                // Replaces the response's items with just the added record.
                setItems(listOf(listItem))

            }

            setOwned(getOwnerId() == localFileDataSource.getUserId())
        }.let {
            emit(it)
        }

    }.flowOn(Dispatchers.IO)

    fun followUserList(userId: String, listId: Int): Flow<UserList> = flow {
        // Emitted as returned, with no ownership flag set.
        emit(remoteDataSource.postFollowUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    fun unFollowUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.getUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    fun postRecordToList(userId: String, listId: Int, recordId: String): Flow<UserListItem> = flow {

        remoteDataSource.addToUserList(userId, listId, recordId).also {
            emit(it)
        }
    }.flowOn(Dispatchers.IO)

    fun deleteRecordsFromList(userId: String, listId: Int, recordIds: List<String>): Flow<Unit> = flow {

        // The API result is discarded; emitting Unit only signals completion to the collector.
        remoteDataSource.updateFavoriteIds(userId, listId, recordIds).also {
            emit(Unit)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Runs directly on the caller's thread, not through a flow.
     */
    fun hasResources() = resourceDataSource.hasResources()
}
