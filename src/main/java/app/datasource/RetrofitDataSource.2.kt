package app.datasource

import app.download.ApiService
import app.loan.Bookmark
import app.loan.LastUsed
import app.network.ApiServiceFactory
import app.search.SearchFilter
import app.util.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import mappers.toAnalyticsEvent
import mappers.toAnalyticsEventAlt
import mappers.toCartItem
import mappers.toDailyChallenge
import mappers.toDownloadDto
import mappers.toDownloadEntity
import mappers.toDownloadRecord
import mappers.toListDto
import mappers.toListItemDto
import mappers.toRecordModel
import app.challenge.DailyChallenge
import app.userlist.UserList
import app.userlist.UserListItem

class RetrofitDataSource(
        private val serviceFactory: ApiServiceFactory,
        private val session: AppPreferences
) : ApiService {


    override suspend fun getHolds(offset: Int?, limit: Int?): List<interests.BookRecord> {
        val response = serviceFactory.holdService(session.url2).getHolds(session.userId, offset, limit)
        return response.map { it.toRecordModel() }
    }

    override suspend fun getBookmarks(type: String, resourceId: String?, dss: String?): List<Bookmark> {
        return serviceFactory.mediaService(type).getBookmarkMedia(resourceId, dss).map { it.toCartItem() }

    }

    override suspend fun deleteBookmark(type: String, bookmark: Bookmark): Bookmark {
        return serviceFactory.mediaService(type).deleteBookmarkMedia(bookmark.mediaId, bookmark.id).toCartItem()
    }

    /**
     * Audio is checked before video, so a filter with both flags is posted as audio. Anything else
     * goes out as an e-book event through the other mapper. Any exception, like a non-2xx reply,
     * ends as false, so callers never see a throw.
     */
    override suspend fun sendEvent(adapter: SearchFilter): Boolean  {
        try {
            return(if(adapter.isAudio) serviceFactory.statisticsService(session.url2).postAudioEventsOffLine(adapter.toAnalyticsEventAlt())
            else if(adapter.isVideo) serviceFactory.statisticsService(session.url2).postVideoEventsOffLine(adapter.toAnalyticsEventAlt())
            else serviceFactory.statisticsService(session.url2).postEBookEventsOffLine(adapter.toAnalyticsEvent())).isSuccessful
        } catch (e: Exception) {
            return false

        }
    }

    override suspend fun saveLastNubeReaded(record: LastUsed) {
        // A record with an empty author is never posted, and nothing signals that it was skipped.
        if(record.author.isNotEmpty()) serviceFactory.lastUsesService().postLastUses(record.toDownloadDto())
    }

    override suspend fun postLastListening(type: String, record: LastUsed): LastUsed {
        // The mapped reply's recordId is replaced with the caller's, so the result stays keyed to
        // the local record.
        return serviceFactory.nubePlayerService(session.configurationResponse?.url).postLastListening(type, record.toDownloadEntity()).toDownloadRecord().copy(recordId = record.recordId)
    }

    override suspend fun getConsumptionTime(resourceIds: List<String>, since: Long): HashMap<String, Long> {
        val request  = HashMap<String, Long>()
        // A resourceId that appears twice in the reply keeps only its last time, because put
        // overwrites. Ids missing from the reply are simply absent from the map.
        serviceFactory.historyService(session.url2).getConsumptionTime(session.userId, since, Gson().toJsonTree(resourceIds) as JsonArray).map { request.put(it.resourceId, it.time) }
        return request
    }

    override suspend fun postRecordToList(userId: String, listId: Int, recordId: String): UserListItem {
        val body = HashMap<String, String>()
            body["resourceId"] = recordId
        return serviceFactory.userListsService(session.url2).postRecordToList(userId, listId, body).toListItemDto()
    }

    override suspend fun putUserList(userId: String, listId: Int, title: String, description: String, cover: Int, isPrivate: Boolean): UserList {
        val params  = HashMap<String, Any>()
        params["listName"] = title
        params["listDescription"]= description
        params["privateList"]= isPrivate
        params["selectedCoverIdx"]= cover
        return serviceFactory.userListsService(session.url2).putUserList(userId, listId, params).toListDto()
    }

    override suspend fun addDailyChallenge(goal: Int, refresh: Boolean): DailyChallenge {
        // Without refresh this creates today's challenge with POST. With refresh it replaces it
        // with PUT. Both send the same body.
        val resp = if(!refresh) serviceFactory.challengesService(session.url2).postDailyChallenges(mapOf("goal" to goal))
        else serviceFactory.challengesService(session.url2).putDailyChallenges(mapOf("goal" to goal))

        return resp.toDailyChallenge()
    }

    override suspend fun hasFavorites(resourceIds: List<String>): Boolean {
        return serviceFactory.notificationsService(session.url2).postNotificationRead(session.userId, Gson().toJsonTree(resourceIds) as JsonArray)
    }
}
