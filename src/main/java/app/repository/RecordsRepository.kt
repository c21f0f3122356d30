/*
 * Serves per-record catalog data. Most methods wrap one remote API call in a cold flow that emits
 * its single result, and the calls that need a user id read it from the session preferences. Two
 * members answer at once without a flow: the resource availability check and the cached file path
 * lookup. A returned flow does nothing until it is collected, and collecting it again repeats the
 * request.
 */
package app.repository

import app.catalog.AvailabilityRecord
import app.catalog.ImageStream
import app.catalog.PhysicalInfo
import app.catalog.Recommendation
import app.catalog.RecordRating
import app.catalog.Review
import app.catalog.RssItem
import app.download.ApiService
import app.download.DownloadCache
import app.download.ResourceDataSource
import app.download.SessionPreferences
import interests.Record2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The four sources are injected and never replaced. The remote source does the network work, the
 * session preferences supply the user id, and the cache and resource sources answer the two
 * synchronous queries.
 */
class RecordsRepository(
    private val systemDataSource: DownloadCache,
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val resourceDataSource: ResourceDataSource
) {

    fun isResourceAvailable(): Boolean {
        return resourceDataSource.isAvailable()
    }

    fun deleteRecordReview(reviewId: String): Flow<Review> = flow {
        emit(remoteDataSource.deleteLoanRecord(reviewId = reviewId))
    }

    /**
     * Emits Unit only after updateFavorite returns, so the collector's value signals that the
     * update finished; a thrown error reaches the collector instead.
     */
    fun followAuthor(author: String, follow: Boolean): Flow<Unit> = flow {
        remoteDataSource.updateFavorite(
            userId = localFileDataSource.getUserId(),
            authorId = author,
            favorite = follow
        )
        emit(Unit)
    }

    /**
     * The user id is read each time the flow is collected, not when it is created. A null number
     * or year is passed on unchanged as volume or year.
     */
    fun getAvailability(recordId: String, number: String?, year: String?): Flow<AvailabilityRecord?> = flow {
        emit(
            remoteDataSource.getMediaDetails(
                key = recordId,
                userId = localFileDataSource.getUserId(),
                volume = number,
                year = year
            )
        )
    }

    fun getImageStreams(recordId: String): Flow<List<ImageStream>> = flow {
        emit(remoteDataSource.getNotification(mediaId = recordId))
    }

    /**
     * When the cache has no path for this key, orEmpty turns null into an empty result, so callers
     * get no null.
     */
    fun getRecordFilePath(recordId: String) =
        systemDataSource.getLocalPath(resourceKey = recordId).orEmpty()

    fun getPhysicalInfo(recordId: String): Flow<PhysicalInfo> = flow {
        emit(remoteDataSource.getPhysicalInfo(recordId = recordId))
    }

    fun getPreviewUrl(
        recordId: String,
        type: String?,
        preview: String?,
        part: String?
    ): Flow<String> = flow {
        emit(
            remoteDataSource.getDownloadLink(
                mediaId = recordId,
                type = type,
                preview = preview,
                part = part
            )
        )
    }

    /**
     * Passes rhid through unchanged next to the record id, which is sent as contentId.
     */
    fun getRssChild(recordId: String, rhid: String): Flow<RssItem> = flow {
        emit(remoteDataSource.getRSS(contentId = recordId, rhid = rhid))
    }

    fun getRecord(recordId: String): Flow<Record2> = flow {
        emit(
            remoteDataSource.getRecord(key = recordId)
        )
    }

    /**
     * The isbn is sent as contentId beside the record id and current user id.
     */
    fun getRecordRating(recordId: String, isbn: String): Flow<RecordRating> = flow {
        emit(
            remoteDataSource.getRecordRatings(
                mediaId = recordId,
                contentId = isbn,
                userId = localFileDataSource.getUserId()
            )
        )
    }

    fun getRecordReviews(recordId: String): Flow<List<Review>> = flow {
        emit(remoteDataSource.getRecordReviews(mediaId = recordId))
    }

    fun getSimilarRecommendations(recordId: String): Flow<List<Recommendation>> = flow {
        emit(
            remoteDataSource.getSimilarRecommendations(
                mediaId = recordId
            )
        )
    }

    fun getUserRecommendations(recordId: String): Flow<List<Recommendation>> = flow {
        emit(
            remoteDataSource.getUserRecommendations(
                userId = localFileDataSource.getUserId(),
                mediaId = recordId
            )
        )
    }

    /**
     * The rating number is sent as items and the isbn as date, and the response is emitted as a
     * RecordRating.
     */
    fun postRecordRate(
        recordId: String,
        number: Int,
        isbn: String
    ): Flow<RecordRating> = flow {
        emit(
            remoteDataSource.getLoanAvailability(
                mediaId = recordId,
                userId = localFileDataSource.getUserId(),
                items = number,
                date = isbn
            )
        )
    }

    fun postRecordReview(recordId: String, review: String): Flow<Review> = flow {
        emit(
            remoteDataSource.getRecordReviewById(
                mediaId = recordId, userId = localFileDataSource.getUserId(),
                reviewContent = review
            )
        )
    }

    /**
     * The boolean vote is sent as rating, with the review id as contentId and the current user id.
     */
    fun voteRecordReview(recordId: String, reviewId: String, value: Boolean): Flow<Review> =
        flow {
            emit(
                remoteDataSource.getRecordRatingSummary(
                    mediaId = recordId,
                    contentId = reviewId,
                    userId = localFileDataSource.getUserId(),
                    rating = value
                )
            )
        }
}
