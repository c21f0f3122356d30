package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import interests.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import responses.OnboardingResponse

class OnboardingRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
) {

    /* Questions are taken from the stored account's user interests; none stored means an empty list. */
    fun fetchQuestions(): Flow<List<Question>> = flow {
        val configs = localFileDataSource.account

        val formQuestions = configs?.userInterests?.formQuestionDTOList.orEmpty()

        emit(formQuestions)
    }

    fun fetchResponses(): Flow<List<OnboardingResponse>> =
        flow {
            emit(remoteDataSource.getUserPreferences(localFileDataSource.getUserId()))
        }.flowOn(Dispatchers.IO)

    fun sendResponses(response: List<OnboardingResponse>): Flow<Unit> =
        flow {
            remoteDataSource.addToWishlist(localFileDataSource.getUserId(), response)
            // Reached only if addToWishlist returns, so a failed send ends the flow with
            // onboarding still unmarked; answered, like skipped, the interests are done.
            localFileDataSource.markOnboardingDone()
            localFileDataSource.setPinEnabled(true)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    fun skipResponses(): Flow<Unit> =
        flow {
            // Set before the remote call, so it stays enabled if getLoan throws.
            localFileDataSource.setPinEnabled(true)
            remoteDataSource.getLoan(localFileDataSource.getUserId())
            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
