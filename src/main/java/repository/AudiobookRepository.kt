package repository

import android.view.View
import config.Configuration2
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.loan.LoanRecord
import logging.AppLogger

class AudiobookRepository(
    remoteDataSource: ApiService,
    localDataSource: ReaderStorage,
    localFileDataSource: SessionPreferences,
    systemDataSource: DownloadCache,
    resourceDataSource: ResourceDataSource,
    annotationsRepository: AnnotationsRepository,
    lastReadingRepository: LastReadingRepository
) {
    private val remoteApi: ApiService = remoteDataSource
    private val localSource: ReaderStorage = localDataSource
    private val localStore: SessionPreferences = localFileDataSource
    private val bookDataSource: DownloadCache = systemDataSource
    private val cacheStore: ResourceDataSource = resourceDataSource
    private val annotationsRepository: AnnotationsRepository = annotationsRepository
    private val bookCache: LastReadingRepository = lastReadingRepository

    private suspend fun refreshCachedValue(accountId: String) {
        var cachedValue = localStore.getCachedValue(accountId)
        // A new session is fetched only when the stored value is empty or not allowed; every
        // emitted session is saved for the account.
        if (cachedValue.isEmpty() || !isAllowed(cachedValue)) {
            quaneRelSession(accountId).collect { session ->
                AppLogger.log(session)
                cachedValue = if (bookDataSource.isCached(session)) session else ""
                localStore.saveCredentials(accountId, session)
            }
        }
    }

    private fun hasValidLicense(config: Configuration2): Boolean {
        return config.license != null && isLicenseValid(config.license!!)
    }

    private fun persistLoanUrl(loan: LoanRecord) {
        bookDataSource.moveDownload(
            loan.cacheKey,
            loan.playbackUrl
        )
    }

    private fun normalizeKey(prefix: String, suffix: String): String {
        // Spaces and dots both become underscores, e.g. "my book" + "v1.2" gives "my_bookv1_2".
        return (prefix + suffix).replace(" ", "_").replace(".", "_")
    }

    private suspend fun cancelDownloadQuaneRel(loan: LoanRecord) {
        val checkout = loan.streamInfo?.checkout
        if (checkout != null) {
            refreshCachedValue(checkout.accountId)
            bookDataSource.updateEntry(
                loan.cacheKey,
                checkout.contentId,
                checkout.licenseId
            )
        }
    }

    private fun isExternalLoginAvailable(config: Configuration2): Boolean {
        return config.isExternalLogin && config.externalLoginUrl.isNotEmpty()
    }

    private fun saveOcsResourceUrls(loan: LoanRecord) {
        val chapters = loan.chapters
        if (chapters != null) {
            for (chapter in chapters) {
                val url =
                    loan.playbackUrl + "&ocsResourceId=" + chapter.ocsResourceId + "&format=" + (if (loan.isVideo) "VIDEO" else "AUDIO" + (if (loan.isFree) "_FREE" else "_ENCRYPTED"))

                bookDataSource.moveDownload(loan.cacheKey, url)
            }
        }
    }

    private fun hasMenuItems(config: Configuration2): Boolean {
        return config.menu != null && config.isMenuEnabled && config.menu?.items != null && config.menu?.items!!.isNotEmpty()
    }

    private fun assignLoanUrls(list: List<LoanRecord>) {
        for (loan in list) {
            // Loans that are neither ebook nor media keep their current availability.
            if (loan.isEbook) {
                loan.availability = bookDataSource.getDownload(loan.cacheKey, loan.getElapsedTime())
            } else if (loan.isMedia) {
                // QuaneRel media is keyed by recordId plus the checkout contentId; other media
                // uses cacheKey with no content id.
                if (loan.isQuaneRel) {
                    loan.availability = bookDataSource.createDownload(
                        loan.recordId, loan.streamInfo?.checkout?.contentId.toString(), loan.getElapsedTime(),
                        loan.isAudio
                    )
                } else {
                    loan.availability =
                        bookDataSource.createDownload(loan.cacheKey, null, loan.getElapsedTime(), loan.isAudio)
                }
            }
        }
    }

    private fun visibilityFor(visible: Boolean): Int {
        // GONE also frees the layout space, unlike INVISIBLE.
        return if (visible) View.VISIBLE else View.GONE
    }

    // True when there is no network and the stored account is missing or expired.
    private fun canSyncOffline(): Boolean {
        return !cacheStore.isNetworkAvailable() && (localStore.account?.isExpired ?: true)
    }

    private suspend fun deleteExpiredLocalLoans(loans: List<LoanRecord>) {
        // A local loan goes when the server list lacks its checkoutId, or when it is a learning
        // experience whose learningExperienceId no server loan shares.
        for (localLoan in localSource.getLoans()) {
            val matched = loans.firstOrNull { it.checkoutId == localLoan.checkoutId }
            if (matched == null || (localLoan.isLearningExperience && loans.none { it.learningExperienceId == localLoan.learningExperienceId })) {
                // Free loans are never removed here, whatever the server list holds.
                if (!localLoan.isFree) {
                    if (localLoan.isEbook) {
                        // The reading position is synced before deletion so it outlives the local
                        // copy.
                        bookCache.syncLastReading(listOf(localLoan.cacheKey))
                    } else if (localLoan.isMedia) {
                        if (localLoan.chapters?.isNotEmpty() == true) {
                            // A failed media sync is only logged, so the loan is still deleted.
                            try {
                                syncLastMedia(localStore.userId, localLoan.chapters!![0].nubePlayerId, localLoan.recordId)
                            } catch (e: Exception) {
                                AppLogger.log("Error syncLastMedia")
                            }
                        }
                    }
                    deleteLoan(localLoan)
                }
            }
        }
    }

    private suspend fun deleteExpiredOffline() {
        for (loan in localSource.getLoans()) {
            // An endTime of zero or less means no expiry, so such loans stay; free loans are kept
            // as well.
            if (!loan.isFree && loan.endTime > 0 && loan.endTime < System.currentTimeMillis()) {
                deleteLoan(loan)
            }
        }
    }

    private fun isSupported(): Boolean {
        return true
    }

}
