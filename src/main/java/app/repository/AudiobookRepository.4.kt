package app.repository

import app.download.DownloadCache
import app.download.ResourceDataSource
import app.loan.DownloadState
import app.loan.LoanRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.ClientLibrary

class AudiobookRepository(
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {

    fun getLibrary(): Flow<ClientLibrary> {
        return flow {
            emit(localStore.getClientLibrary())
        }.flowOn(Dispatchers.IO)
    }

    fun getUserId2(): String? {
        return localStore.pin
    }

    fun clearSession() {
        localStore.refreshSession()
    }


    suspend fun getLoanById(recordId: String): Flow<LoanRecord?> {
        return flow {
            val loan = remoteApi.getLoanById(localStore.getUserId(), recordId)
            localSource.updateLoanStatus(loan)
            emit(loan)
        }.flowOn(Dispatchers.IO)
    }

    /***
     * Function that Renew a [LoanRecord]
     *
     * @param userId marker user account
     * @param recordId  record id
     */
    fun renewLoan(userId: String, recordId: Int): Flow<LoanRecord?> = flow {

        val responseDate = localStore.getBirthDate()

        // The stored birth date is sent as the pin only when it is non-empty.
        val loan = if (responseDate.isNullOrEmpty()) {
            remoteApi.renewLoan(
                recordId = recordId,
                userId = userId
            )
        } else {
            remoteApi.renewLoan(
                recordId = recordId,
                userId = userId,
                pin = responseDate
            )
        }

        // Throws when no cached loan matches, even though the server has already renewed it.
        val record = localSource.getLoanByExperienceId(recordId.toString()) ?: throw Exception("Loan not searched")
        // Only the server's expiration, renewal and return fields replace cached values.
        val cacheRecors = record.copy(
            expirationDate = loan.expirationDate,
            renewalCount = loan.renewalCount,
            isRenewable = loan.isRenewable,
            returnDate = loan.returnDate
        )
        localSource.updateLastReading(cacheRecors)

        emit(localSource.upsertLoan(cacheRecors))

    }.flowOn(Dispatchers.IO)


    fun resetUserValues(): Flow<Unit> = flow {
        localStore.clearCache()
        emit(Unit)
    }


    /**
     * The catch sits after flowOn, so any lookup failure emits null instead of an error.
     */
    fun getLoanByExperienceId(experienceId: String): Flow<LoanRecord?> = flow {

        emit(localSource.getLoanByExperienceId(experienceId))

    }.flowOn(Dispatchers.IO).catch { emit(null) }


    fun returnLoan(recordId: Int): Flow<LoanRecord> = flow {

        val recordIdStr = recordId.toString()
        // An unknown local loan ends the flow with no emission and no server call.
        val recordLocal = localSource.getLoanById(recordIdStr) ?: return@flow
        val userId = localStore.getUserId()
        remoteApi.returnLoan(recordLocal.id, userId)
        retryLoan(recordLocal)
        emit(recordLocal)

    }.flowOn(Dispatchers.IO)


    suspend fun getLoanAllInfo(userId: String): LoanRecord? {

        // Ids containing "_" are looked up as compound ids and others through findLoan; with no
        // cached loan the method returns null before anything is written.
        val cached = localSource.let {
            return@let if (userId.contains("_")) {
                it.getLoanByCompoundId(userId)
            } else {
                it.findLoan(userId)
            }
        } ?: return null

        val loan = localSource.upsertLoan(cached)
        val href = loan.title
        // Media loans get a new download entry, ebooks reuse an existing one, and other kinds have
        // no availability.
        val availability: DownloadState? = when {
            loan.isMedia() -> {
                // The open URL is passed only when the loan has media info, otherwise null.
                val openUrl = if (loan.hasMediaInfo()) loan.mediaInfo?.dataOpen?.url else null
                val playable = loan.isPending()
                bookDataSource.createDownload(href, openUrl, loan.elapsedTime, playable)
            }
            loan.isEbook() -> {
                bookDataSource.getDownload(loan.title, loan.elapsedTime)
            }
            else -> null
        }
        loan.availability = availability
        return loan
    }

}
