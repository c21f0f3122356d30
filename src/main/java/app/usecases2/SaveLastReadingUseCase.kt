/*
 * Builds a LastUsed snapshot of the reader's place and hands the updated loan record to the
 * repository for saving. The book-wide progression comes from progressValue when it is nonzero,
 * otherwise from calculateTotalProgression for EPUBs or calculatePageProgression for PDFs, and is
 * stored as a percentage. EPUB snapshots carry the locator and a chapter name; other formats carry
 * the page number.
 */
package app.usecases2

import app.loan.LastUsed
import app.loan.LoanRecord
import app.reader.annotation.Locator2
import app.repository.LastReadingRepository
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class SaveLastReadingUseCase(
    private val lastReadingRepository: LastReadingRepository
) {
    /**
     * Example: "text/ch01.xhtml" becomes "ch01"; a name with no '.' is kept whole.
     */
    private fun stripPathAndExtension(s: String?): String {
        if (s == null) return ""

        return s
            .substringAfterLast('/')   // keep only the text after the last '/'
            .substringBeforeLast('.') // drop file extension after the last '.'
    }

    suspend fun saveReadingPosition(
        locator: Locator2,
        loanRecord: LoanRecord,
        currentPage: Int,
        readingOrder: List<String>,
        language: String,
        progressValue: Double,
    ): Flow<Unit> {

        // A progressValue of exactly 0.0 counts as absent and is recomputed; formats that are
        // neither EPUB nor PDF store 0.
        val totalProgression = when {
            loanRecord.isEpub -> {
                progressValue.takeIf { it != 0.0 } ?: calculateTotalProgression(
                    readingOrder,
                    locator,
                    loanRecord
                )
            }

            loanRecord.isPdf -> progressValue.takeIf { it != 0.0 } ?: calculatePageProgression(
               currentPage,
                loanRecord
            )

            else -> 0.0
        }

        // Prepare last used data
        val bookId = loanRecord.cacheKey
        // Every save gets a fresh random id.
        val markId = UUID.randomUUID().toString()
        val isEpub = loanRecord.isEpub

        val chapterTitle = if (isEpub) "" else currentPage.toString()
        val nameOfChapter = if (isEpub) stripPathAndExtension(locator.href) else ""
        val progressPercent = totalProgression * 100
        val locatorObject = if (isEpub) locator else null

        // The record is changed in place before saving, so anyone holding it sees the new
        // snapshot.
        loanRecord.offlineState = LastUsed(
            recordId = bookId,
            id = markId,
            dateLastUsed = System.currentTimeMillis(),
            position = chapterTitle,
            chapter = nameOfChapter,
            progress = progressPercent,
            locator = locatorObject
        )

        loanRecord.offlineState?.language = language

        return lastReadingRepository.saveLastReading(loanRecord)
    }
}
