/*
 * Declares local storage for loans, books, annotations, notes, reading positions, records and
 * search filters as one interface. Lookups by a single id or key return nullable types, and
 * callers must handle null. Queries for many items return lists. Several kinds of item have
 * insert, update, replace and delete forms over the same type.
 */
package app.download

import app.loan.Bookmark
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.MediaSetting
import app.loan.QuaneRelInfo
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.reader.annotation.Annotation
import interests.BookItem
import interests.BookRecord
import interests.Notification
import interests.ScheduledEvent
import media.MediaInfo
import model.SearchFilter
import reader.settings.ReaderSettings

/**
 * Storage contract for reader data. Almost every member is suspend and must be called from a
 * coroutine. clearAll is a plain function and can be called from anywhere.
 */
interface ReaderStorage {
    /**
     * This takes the whole LoanRecord, while deleteLoan, deleteLoanRecord and findLoan take a
     * String id. Use the form that matches what the caller holds.
     */
    suspend fun removeLoan(loan: LoanRecord)
    suspend fun insertAnnotation(bookmark: Bookmark)
    suspend fun insertBookList(records: List<BookRecord>)
    /**
     * Unlike clearLoans, clearRecords and clearReadingHistory, this is not suspend. It empties
     * every table.
     */
    fun clearAll()
    suspend fun getDownloads(): List<LastUsed>
    suspend fun getLoans(): List<LoanRecord>
    suspend fun insertBook(record: BookRecord)
    suspend fun insertNote(annotation: Annotation)
    suspend fun insertMediaInfos(mediaInfos: List<RecordMediaInfo>)
    suspend fun updateNote(annotation: Annotation)
    suspend fun getNoteById(bookId: String, annotationId: String): Annotation?
    suspend fun getAllAnnotations2(mediaId: String): List<Bookmark>
    /**
     * Despite the name, this returns media.MediaInfo items. Lists of Bookmark come from
     * getAllAnnotations and getAllAnnotations2.
     */
    suspend fun getBookmarks(recordId: String): List<MediaInfo>
    suspend fun getBookItems(): List<BookItem>
    suspend fun insertReadingSession(setting: MediaSetting)
    suspend fun getLastReading2(loanId: String): QuaneRelInfo?
    suspend fun saveNote(annotation: Annotation)
    suspend fun deleteLoan(recordId: String)
    /**
     * replaceRecords and insertRecords take the same List<Notification>, and updateRecord takes a
     * single Notification.
     */
    suspend fun replaceRecords(notifications: List<Notification>)
    suspend fun insertPurchaseSuggestion(info: RecordBookInfo)
    /**
     * responseSize is a Long, so sizes beyond the Int range fit.
     */
    suspend fun updateProgress(cacheKey: String, responseSize: Long)
    /**
     * The result is nullable, as it is for getLoan, findLoan, getLoanByCompoundId and the other
     * single-loan lookups.
     */
    suspend fun getLoanById(loanId: String): LoanRecord?
    suspend fun getAllAnnotations(): List<Bookmark>
    /**
     * Takes ReaderSettings, the same type that deleteNotification takes and that getNotification
     * returns as nullable.
     */
    suspend fun insertNotification(settings: ReaderSettings)
    suspend fun getRecordById(id: String): Notification?
    suspend fun getPurchaseSuggestion(recordId: String): RecordBookInfo?
    suspend fun deleteSearchFilter(id: String)
    suspend fun deleteAnnotation2(bookmark: Bookmark)
    suspend fun getNotes(): List<Annotation>
    /**
     * Returns ScheduledEvent items, while getRecordSummaries returns Notification items. The two
     * are different types despite their similar names.
     */
    suspend fun getRecords(): List<ScheduledEvent>
    suspend fun removeNoteById(annotationId: String)
    suspend fun getLoanByCompoundId(cacheKey: String): LoanRecord?
    suspend fun deleteNote(recordId: String)
    suspend fun deleteBookById(id: String)
    suspend fun getLoanByExperienceId(id: String): LoanRecord?
    suspend fun getLoanByBookId(bookId: String): LoanRecord?
    suspend fun insertLastUsed(lastUsed: LastUsed, push: Boolean = false)
    suspend fun deleteAnnotationsByBook(recordId: String)
    suspend fun getLoanByUser(recordId: String, issueDate: String, rssRhid: String): LoanRecord?
    suspend fun getRecordByIsbn(eventId: String): ScheduledEvent?
    suspend fun deleteRecord(eventId: String)
    suspend fun getBooks(): List<BookRecord>
    suspend fun deleteNotification(settings: ReaderSettings)
    suspend fun deleteAnnotationsByRecord(loanId: String)
    suspend fun updateLoan(loan: LoanRecord)
    suspend fun getRecordSummaries(): List<Notification>
    suspend fun getNotesByBookId(recordId: String): List<Annotation>
    suspend fun insertBooks(items: List<BookItem>)
    suspend fun clearRecords()
    /**
     * Returns a Long, unlike insertSearchFilter, which returns nothing. SearchFilter here is
     * model.SearchFilter, the type ApiService calls StatisticsEvent.
     */
    suspend fun insertSearchFilterId(event: SearchFilter): Long
    suspend fun updateRecord(notification: Notification)
    /**
     * There is an overload of updateLastReading that takes a whole LoanRecord instead of an id and
     * a QuaneRelInfo. getLastReading2 returns a nullable QuaneRelInfo for a loan id.
     */
    suspend fun updateLastReading(loanId: String, info: QuaneRelInfo)
    suspend fun getNotification(recordId: String): ReaderSettings?
    suspend fun getDownloadById(recordId: String): LastUsed?
    suspend fun deleteProgressBefore(cutoffTime: Long)
    suspend fun getSearchFilters2(): List<SearchFilter>
    suspend fun getLoanByBookIdLocal(recordId: String): LoanRecord?
    suspend fun getAllNotes(): List<Annotation>
    suspend fun deleteBookshelf(recordId: String)
    suspend fun clearLoans()
    /**
     * Returns an Int count for the given ScheduledEvent.
     */
    suspend fun countRecords(reminder: ScheduledEvent): Int
    suspend fun findLoan(recordId: String): LoanRecord?
    suspend fun getSearchFilter(eventKey: String): SearchFilter?
    suspend fun insertSearchFilter(event: SearchFilter)
    suspend fun deleteLoanRecord(recordId: String)
    suspend fun clearReadingHistory()
    suspend fun replaceLoan(loan: LoanRecord)
    /**
     * Returns a LoanRecord, whereas replaceLoan and updateLoan return nothing. Use this one when
     * the caller needs the stored record back with its book info, chapters and positions.
     */
    suspend fun upsertLoan(loan: LoanRecord): LoanRecord
    suspend fun insertRecords(notifications: List<Notification>)
    /**
     * clearNotes takes a loan id. deleteNote and deleteNoteById take a record id, and
     * removeNoteById takes an annotation id.
     */
    suspend fun clearNotes(loanId: String)
    suspend fun deleteNoteById(recordId: String)
    suspend fun updateLoanStatus(loan: LoanRecord)
    suspend fun getMediaInfos(recordId: String): List<RecordMediaInfo>
    suspend fun getLoan(cacheKey: String): LoanRecord?
    suspend fun updateLastReading(loan: LoanRecord)
}
