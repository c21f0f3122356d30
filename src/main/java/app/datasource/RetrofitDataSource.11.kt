package app.datasource

import app.book.model.BookFormat
import app.book.model.PatronStatus
import app.author.Author
import app.catalog.Review
import app.download.ApiService
import app.loan.QuaneRelInfo
import app.loan.LastUsed
import app.onboarding.OnboardingResponse
import app.reader.annotation.Annotation
import app.service.ApiServiceFactory
import app.util.AppPreferences
import interests.BookDetails
import mappers.toAvailabilityDto
import mappers.toBookWithType
import mappers.toCachedRecord
import mappers.toDownloadRow
import mappers.toLoanDetails
import mappers.toLoanEntity
import mappers.toOrderInfo
import mappers.toPairModel
import mappers.toUserLoan
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException

// Remote data source: each member calls a Retrofit service and maps the result to a domain type.
class RetrofitDataSource
    constructor(
        private val serviceFactory: ApiServiceFactory,
        private val session: AppPreferences,
    ) : ApiService {

        override suspend fun pushLastReading(lastUsed: LastUsed) {
            val response = session.configurationResponse
            // The base URL comes from the stored configuration and is passed on as null when no
            // configuration has been loaded.
            serviceFactory.lastMediaService(response?.serviceUrl()).putLastMedia(lastUsed.series, lastUsed.id, lastUsed.toDownloadRow())
        }

        override suspend fun unFollowAllAuthors(userId: String): List<Author> =
            serviceFactory.followService(session.url2).postUnFollowAllAuthors(userId).map { it.toCachedRecord() }

        override suspend fun returnCheckoutLoan(checkoutId: Int, libraryId: String,): BookDetails =
            serviceFactory.libraryService(session.url2).postReturnCheckout(checkoutId, libraryId).toAvailabilityDto()

        // The vote is sent as the text "true" or "false".
        override suspend fun voteRecordReview(resourceId: String, reviewId: String, clientId: String, vote: Boolean,): Review =
            serviceFactory.recordService(session.url2).voteReview(
            resourceId, reviewId, clientId, vote.toString()
        ).toLoanDetails()

        override suspend fun unFollowAuthor(username: String, ids: List<String>): List<Author> =
            serviceFactory.followService(session.url2).postUnFollowAuthor(username, ids).map { it.toCachedRecord() }

        // A null reply from the service comes back as null instead of being mapped.
        override suspend fun getQuaneRelDataInfo(checkoutId: String,): QuaneRelInfo? =
            serviceFactory.quaneRelService().getQuaneRelResources(checkoutId)?.toOrderInfo()

        override suspend fun getOnboardingResponse(usernamePublic: String): List<OnboardingResponse>  =
            serviceFactory.onboardingService(session.url2).getResponse(usernamePublic).map { it.toPairModel() }

        // A null reply is returned as null, unmapped.
        override suspend fun updateAnnotation(annotation: Annotation, clientId: String, authToken: String): Annotation? =
            serviceFactory.annotationsService().updateAnnotation(
            annotation.annotationId, annotation.toUserLoan(clientId, authToken)
        )?.toLoanEntity()

        override suspend fun postRecordReview(resourceId: String, authToken: String, reviewContent: String): Review =
            serviceFactory.recordService(session.url2).postReview(resourceId, authToken, reviewContent).toLoanDetails()

        override suspend fun sendRecoverPassword(authToken: String) {
          val response = serviceFactory.retrofitService(session.url2).sendRecoverPass(authToken)
          if (!response.isSuccessful) {
              when(response.code()) {
                  // Retrofit returns non-2xx responses here instead of throwing, so every failure
                  // is turned into an exception here; a 429 gets its own type so callers can
                  // handle rate limiting.
                  429 -> throw TooManyRequestException()
                  else -> {
                      // The error body can only be read once
                      val errorBody = response.errorBody()?.string()
                      // The same text fills both arguments; it is null when the response has no
                      // error body.
                      throw ResponseException(errorBody, errorBody)
                  }
              }
          }
        }

        override suspend fun getScormStatistics(userId: String): PatronStatus =
            serviceFactory.statisticsService(session.url2).getStatisticsScorm(userId).toBookWithType(BookFormat.SCORM)

        override suspend fun getBookClubUrl(
            patronId: String,
        ): String = serviceFactory.bookClubService(session.url2).getBookClubUrl(patronId).body()?.string() ?: ""
    }
