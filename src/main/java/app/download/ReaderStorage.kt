package app.download

import app.reader.annotation.Annotation
import interests.BookItem
import interests.BookRecord
import interests.Notification
import interests.ScheduledEvent
import app.loan.Bookmark
import app.loan.QuaneRelInfo
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.MediaSetting
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import records.RecordEntry
import savedsearch.SavedSearch
import reader.settings.ReaderSettings

/**
 * Storage contract for reader data. Almost every member is suspend and must be called from a
 * coroutine. clearAllTables, removeLastUsed and removeLoan are plain functions and can be called
 * from anywhere.
 */
interface ReaderStorage {
    suspend fun insertLoan(loan: LoanRecord)
    suspend fun insertBookmark(bookmark: Bookmark)
    suspend fun insertBookRecords(records: List<BookRecord>)
    /**
     * Unlike clearLoans, clearLastUsed and clearNotifications, this is not suspend. A caller
     * outside a coroutine can wipe everything but cannot use the narrower clears.
     */
    fun clearAllTables()
    suspend fun getLastUsedList(): List<LastUsed>
    suspend fun getLoans(): List<LoanRecord>
    suspend fun insertBookItem(item: BookItem)
    suspend fun insertAnnotation(annotation: Annotation)
    suspend fun insertMediaInfos(mediaInfos: List<RecordMediaInfo>)
    suspend fun updateAnnotation(annotation: Annotation)
    /**
     * An annotation is looked up by both ids together. A null result means no annotation matched
     * that pair.
     */
    suspend fun getAnnotation(annotationId: String, recordId: String): Annotation?
    suspend fun getBookmarksByRecordId(recordId: String): List<Bookmark>
    suspend fun getBookmarks(onlyEnabled: Boolean): List<Bookmark>
    suspend fun getBookItems(): List<BookItem>
    suspend fun insertMediaSetting(setting: MediaSetting)
    suspend fun getQuaneRelInfo(recordId: String): QuaneRelInfo?
    suspend fun updateSavedSearch(search: SavedSearch)
    suspend fun deleteLoan(loanId: String)
    suspend fun insertNotifications(notifications: List<Notification>)
    suspend fun insertRecordBookInfo(info: RecordBookInfo)
    suspend fun updateProgress(notificationId: String, currentCount: Long)
    suspend fun getLoanById(loanId: String): LoanRecord?
    suspend fun getAnnotations(): List<Annotation>
    suspend fun getFavoriteBookmarks(favorite: Boolean): List<Bookmark>
    suspend fun insertReaderSettings(settings: ReaderSettings)
    /**
     * Unlike the other single-item lookups, this is declared non-null, so a missing id cannot come
     * back as null from this call.
     */
    suspend fun getNotificationById(id: String): Notification
    suspend fun getRecordBookInfo(recordId: String): RecordBookInfo?
    fun removeLastUsed(recordId: String)
    suspend fun deleteBookmark(bookmark: Bookmark)
    suspend fun getPendingAnnotations(): List<Annotation>
    suspend fun getScheduledEvents(): List<ScheduledEvent>
    suspend fun deleteAnnotation(annotation: Annotation)
    suspend fun getSavedSearch(id: String): SavedSearch?
    fun removeLoan(recordId: String)
    suspend fun deleteBookItem(id: String)
    suspend fun getLoanByRecordId(recordId: String, userId: String = "", isbn: String = ""): LoanRecord?
    suspend fun getLoanByBookId(bookId: String): LoanRecord?
    suspend fun insertLastUsed(lastUsed: LastUsed, push: Boolean = false)
    suspend fun deleteLastUsed(recordId: String)
    /**
     * All three keys are passed together. A null result means no loan matched them.
     */
    suspend fun getLoanByUser(userId: String, isbn: String, loanDate: String): LoanRecord?
    suspend fun getScheduledEvent(id: String): ScheduledEvent?
    suspend fun deleteScheduledEvent(id: String)
    suspend fun getBookRecords(): List<BookRecord>
    suspend fun deleteNotification(id: String)
    suspend fun deleteBookRecord(id: String)
    suspend fun updateLoan(loan: LoanRecord)
    suspend fun getNotifications(): List<Notification>
    suspend fun deleteAnnotationsByRecordId(recordId: String)
    suspend fun insertBookItems(items: List<BookItem>)
    suspend fun clearNotifications()
    suspend fun insertSavedSearch(search: SavedSearch): Long
    suspend fun updateNotification(notification: Notification)
    suspend fun updateQuaneRelInfo(recordId: String, info: QuaneRelInfo)
    suspend fun getReaderSettings(id: String): ReaderSettings?
    suspend fun getLastUsed(recordId: String): LastUsed?
    suspend fun deleteProgressBefore(cutoffTime: Long)
    suspend fun getSavedSearches(): List<SavedSearch>
    suspend fun getLoanByIsbn(isbn: String): LoanRecord?
    suspend fun getAllBookmarks(): List<Bookmark>
    suspend fun deleteReaderSettings(settings: ReaderSettings)
    suspend fun clearLoans()
    suspend fun updateScheduledEvent(event: ScheduledEvent): Int
    suspend fun getAnnotationsByRecordId(recordId: String): List<Annotation>
    suspend fun getLoanByBarcode(barcode: String): LoanRecord?
    suspend fun deleteSavedSearch(id: String)
    suspend fun deleteLoanRecord(loan: LoanRecord)
    suspend fun clearLastUsed()
    suspend fun replaceLoan(loan: LoanRecord)
    /**
     * Returns a LoanRecord, whereas replaceLoan and updateLoan return nothing. Use this one when
     * the caller needs a record back.
     */
    suspend fun upsertLoan(loan: LoanRecord): LoanRecord
    suspend fun replaceNotifications(notifications: List<Notification>)
    suspend fun deleteMediaInfos(recordId: String)
    suspend fun deleteBookmarksByRecordId(recordId: String)
    suspend fun getMediaInfos(recordId: String): List<RecordMediaInfo>
    suspend fun getRecordEntries(recordId: String): List<RecordEntry>
}
