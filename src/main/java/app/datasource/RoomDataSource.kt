/*
 * Keeps the app's local data in the Room database and rebuilds domain objects from it: loans, book
 * info and streams, chapters, audiobook vendor data, reading positions, annotations, reader
 * settings, bookmarks, notifications, reminders, holds, search history and reading events. Each
 * public suspend method moves its work onto Dispatchers.IO through io, then calls the private
 * mappers and DAOs, which do not switch threads themselves. A loan is read in two steps: toRecord
 * copies the Loan row, then attach fills in the rows stored beside it in other tables. Most
 * mappers turn null text columns into empty strings and null numbers into 0, so callers get
 * non-null fields.
 */
package app.datasource

import app.download.ReaderStorage
import app.loan.Bookmark
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.MediaSetting
import app.loan.QuaneRelInfo
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.loan.Stream
import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import app.reader.annotation.Locator2
import app.storage.entity.ProfileEntity
import com.google.gson.Gson
import interests.BookItem
import interests.BookRecord
import interests.Notification
import interests.ScheduledEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import media.MediaInfo
import model.SearchFilter
import reader.settings.ColumnsNumber
import reader.settings.FontFamily
import reader.settings.FontSize
import reader.settings.InterlineSize
import reader.settings.MarginSize
import reader.settings.ReaderSettings
import reader.settings.TextAlignment
import reader.settings2.ReaderSettingEntity
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.data.respository.models.player.MediaInfoEntity
import velvitro.reader.data.respository.models.player.MediaSettingEntity
import velvitro.reader.data.respository.models.search.SearchHistoryEntity
import velvitro.reader.library.model.dao.Book
import velvitro.reader.library.model.dao.BookInfo
import velvitro.reader.library.model.dao.BookStream
import velvitro.reader.library.model.dao.Loan
import velvitro.reader.quanerel.model.dao.QuanerelLoan
import velvitro.reader.statistics.model.dao.StatisticsEventReader
import velvitro.reader_kotlin.data.database.model.Reminder
import velvitro.reader.library.model.dao.LastUsed as LastUsedEntity
import velvitro.reader.nubePlayer.model.dao.Bookmark as BookmarkEntity
import velvitro.reader.reader.annotations.model.dao.Annotation as AnnotationEntity
import velvitro.reader_kotlin.data.database.model.Notification as NotificationEntity

/**
 * ReaderStorage over the Room database. Every call runs on the IO dispatcher, as Room refuses the
 * main thread. A loan is stored in Loan under its checkout id, its file state in Book and its book
 * info in BookInfo under its cache key; chapters, media setting and reader setting under its
 * record id.
 */
class RoomDataSource(private val database: AppDatabase) : ReaderStorage {

    /**
     * One Gson instance for the whole source, used only to turn the vendor data into JSON columns
     * and back.
     */
    private val gson = Gson()

    /**
     * Suspends the caller until block has run on Dispatchers.IO and returns its value; any
     * exception the DAO throws reaches the caller. The private helpers below run DAO calls
     * directly, so they must only be called inside io or runBlocking.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    // Room refuses the main thread, and this one may be called from anywhere
    override fun clearAll() = runBlocking(Dispatchers.IO) { database.clearAllTables() }

    // Loans

    private fun saveLoan(loan: LoanRecord) = database.loanDao().insert(Loan().apply {
        // The checkout id becomes the row's string key; toRecord reads it back with toIntOrNull,
        // so 42 becomes "42" and then 42 again, and a key that is not a number comes back as 0.
        id = loan.checkoutId.toString()
        recordId = loan.recordId
        // The cache key goes into fullRecordId, and getLoan looks loans up by this cache key.
        fullRecordId = loan.cacheKey
        startDate = loan.startTime
        endDate = loan.endTime
        format = loan.format
        downloadUrl = loan.downloadUrl
        renewable = loan.renewable
        renewed = loan.renewed
        returnable = loan.returnable
        issueDate = loan.issueDate
        title = loan.title
        author = loan.author
        cover = loan.cover
        // fileError and notDownload hold isPending and isFlagged, and toRecord copies them back
        // into those fields.
        fileError = loan.isPending
        specialFormat = loan.specialFormat
        originalImageUrl = loan.originalImageUrl
        notDownload = loan.isFlagged
        rssRhId = loan.rssRhId
        isLearningExperience = loan.isLearningExperience
        learningExperienceId = loan.learningExperienceId
        iconId = loan.iconId
    })

    /**
     * Builds the record positionally, so the arguments must stay in LoanRecord's constructor
     * order; null columns become "" and the key goes through toIntOrNull, then attach adds the
     * data kept in other tables.
     */
    private fun Loan.toRecord() = attach(LoanRecord(
        recordId ?: "", title ?: "", author ?: "", cover ?: "", downloadUrl ?: "", startDate, endDate,
        renewable, renewed, returnable, format ?: "", specialFormat ?: "", id.toIntOrNull() ?: 0,
        issueDate = issueDate ?: "", originalImageUrl = originalImageUrl ?: "", rssRhId = rssRhId ?: "",
        isLearningExperience = isLearningExperience, learningExperienceId = learningExperienceId ?: "",
        iconId = iconId ?: ""
    ).also {
        // These two flags are not constructor arguments, so they are set on the new record before
        // attach runs.
        it.isPending = fileError
        it.isFlagged = notDownload
    })

    // Adds what is stored beside the loan: book info, chapters, vendor data, position, file state
    private fun attach(loan: LoanRecord): LoanRecord = loan.apply {
        // Book info, last reading and file state are keyed by the cache key, chapters and media
        // setting by recordId, and vendor data by the checkout id as a string.
        val key = cacheKey
        // Each lookup changes a field only when its row exists, so when a row is absent the field
        // keeps the value the passed loan already had; upsertLoan relies on this.
        readBookInfo(key)?.let { timing = it }
        // An empty chapter list is dropped by takeIf, so stored chapters never overwrite existing
        // ones with an empty list.
        database.mediaInfoDao().getByResourceId(recordId).takeIf { it.isNotEmpty() }
            ?.let { list -> chapters = list.map { it.toRecordMediaInfo() } }
        readQuaneRelInfo(checkoutId.toString())?.let { streamInfo = it }
        // The reading position and its date are both taken from the same last-reading row.
        database.lastReadingDao().getById(key)?.let {
            offlineState = it.toLastUsed()
            dateLastUsed = it.dateLastUsed
        }
        database.syncStateDao().getById(recordId)?.let { mediaSetting = MediaSetting(it.resourceId, it.speed) }
        // The file state row gives the download progress and chapter counts; pageNumber is stored
        // as a float and cut down by toInt, so 12.7 becomes 12.
        database.bookDao().getById(key)?.let {
            progress = it.downloadProgress
            userCurrentChapter = it.pageNumber.toInt()
            totalChapters = it.totalPage
        }
    }

    /**
     * Every loan row goes through toRecord and attach one at a time, so reading N loans runs
     * several queries per loan.
     */
    override suspend fun getLoans(): List<LoanRecord> = io { database.loanDao().getAll().map { it.toRecord() } }
    override suspend fun getLoanById(loanId: String): LoanRecord? = io { database.loanDao().getById(loanId)?.toRecord() }
    /**
     * Both of these look the loan up by its checkout id key through getLoanById.
     */
    override suspend fun getLoanByBookId(bookId: String): LoanRecord? = getLoanById(bookId)
    override suspend fun getLoanByExperienceId(id: String): LoanRecord? = getLoanById(id)
    /**
     * Unlike getLoanById, this matches on the record id column rather than the checkout id key.
     */
    override suspend fun getLoanByBookIdLocal(recordId: String): LoanRecord? =
        io { database.loanDao().getByRecordId(recordId)?.toRecord() }
    override suspend fun findLoan(recordId: String): LoanRecord? = getLoanByBookIdLocal(recordId)
    /**
     * Looks the loan up by its cache key; getLoanByCompoundId below does the same through this
     * method.
     */
    override suspend fun getLoan(cacheKey: String): LoanRecord? = io { database.loanDao().getByCacheKey(cacheKey)?.toRecord() }
    override suspend fun getLoanByCompoundId(cacheKey: String): LoanRecord? = getLoan(cacheKey)
    /**
     * A loan is returned only when the record id, issue date and rssRhid all match one row.
     */
    override suspend fun getLoanByUser(recordId: String, issueDate: String, rssRhid: String): LoanRecord? =
        io { database.loanDao().getByRecord(recordId, issueDate, rssRhid)?.toRecord() }
    override suspend fun removeLoan(loan: LoanRecord) = io { saveLoan(loan) }
    override suspend fun updateLoanStatus(loan: LoanRecord) = io { saveLoan(loan) }
    override suspend fun updateLastReading(loan: LoanRecord) = io { saveLoan(loan) }
    /**
     * Writes the loan row and, when timing is set, its book info and streams; chapters and file
     * state are left as stored.
     */
    override suspend fun replaceLoan(loan: LoanRecord): Unit = io {
        saveLoan(loan)
        loan.timing?.let { saveBookInfo(it) }
    }

    // The file state row is made once, so a later save keeps the progress it has
    override suspend fun updateLoan(loan: LoanRecord) = io {
        // Room is asked to insert only, so a repeated call with new progress values leaves the
        // first row as it was.
        database.bookDao().insertIfAbsent(Book().apply {
            recordId = loan.cacheKey
            loanId = loan.checkoutId.toString()
            // A null progress, chapter or total is stored as 0, and the chapter number is widened
            // to a float for pageNumber.
            downloadProgress = loan.progress ?: 0
            pageNumber = (loan.userCurrentChapter ?: 0).toFloat()
            totalPage = loan.totalChapters ?: 0
            isAudioBook = loan.isAudio
        })
    }

    /**
     * Saves the loan and returns the same instance, filled in place by attach with whatever is
     * stored beside it.
     */
    override suspend fun upsertLoan(loan: LoanRecord): LoanRecord = io {
        saveLoan(loan)
        attach(loan)
    }

    /**
     * Removes only the file state row under this key; the loan row and book info stay.
     */
    override suspend fun deleteLoan(recordId: String) = io { database.bookDao().delete(recordId) }
    /**
     * Removes the file state, the book info and all its streams for this key, while the Loan row
     * itself is kept.
     */
    override suspend fun deleteLoanRecord(recordId: String) = io {
        database.bookDao().delete(recordId)
        database.bookInfoDao().delete(recordId)
        database.bookStreamDao().deleteByResourceId(recordId)
    }
    override suspend fun clearNotes(loanId: String) = io { database.loanDao().deleteById(loanId) }

    // Book info of a loan's file

    private fun saveBookInfo(info: RecordBookInfo) {
        // Book info is written by its record id; the cover original goes into originalImageUrl.
        database.bookInfoDao().insert(BookInfo().apply {
            recordId = info.recordId
            format = info.format
            fileSize = info.size
            language = info.language
            originalImageUrl = info.coverOriginal
            responseSize = info.responseSize
        })
        // Old streams are deleted before the new ones are inserted, so the stored set matches
        // info.streams; without this, streams missing from the new list would stay.
        database.bookStreamDao().deleteByResourceId(info.recordId)
        database.bookStreamDao().insertAll(info.streams.map { stream ->
            BookStream().apply {
                resourceId = info.recordId
                streamId = stream.streamId
                href = stream.href
                pctOverTotal = stream.pctOverTotal
                // A null stream size is stored as 0 and widened to Long; readBookInfo narrows it
                // back with toInt.
                streamSize = (stream.size ?: 0).toLong()
            }
        })
    }

    /**
     * Returns null when there is no book info row; if the info exists but has no streams, the
     * streams list is empty.
     */
    private fun readBookInfo(recordId: String): RecordBookInfo? = database.bookInfoDao().getById(recordId)?.let { info ->
        val streams = database.bookStreamDao().getByResourceId(recordId).map {
            Stream(streamId = it.streamId, size = it.streamSize.toInt(), pctOverTotal = it.pctOverTotal, href = it.href)
        }
        // A null format becomes ""; size, language, cover and responseSize are passed through as
        // stored.
        RecordBookInfo(info.recordId, info.format ?: "", info.fileSize, streams, info.language, info.originalImageUrl, info.responseSize)
    }

    override suspend fun insertPurchaseSuggestion(info: RecordBookInfo) = io { saveBookInfo(info) }
    override suspend fun getPurchaseSuggestion(recordId: String): RecordBookInfo? = io { readBookInfo(recordId) }
    /**
     * Changes only the responseSize column of the book info under this cache key.
     */
    override suspend fun updateProgress(cacheKey: String, responseSize: Long) =
        io { database.bookInfoDao().updateResponseSize(cacheKey, responseSize) }

    // Chapters of a media record

    private fun MediaInfoEntity.toRecordMediaInfo() = RecordMediaInfo(
        id, nubeplayerId ?: "", resourceId ?: "", informaticsNumber ?: "", title ?: "", ocsId?.toIntOrNull() ?: 0,
        ocsResourceId ?: "", path ?: "", size, inCloud, secondsLongMp3, externalType ?: "", physical, fileFormat ?: "", false
    )

    /**
     * Chapters come back as the DAO returns them; each one is mapped with nulls turned into "" and
     * a non-numeric ocsId into 0.
     */
    override suspend fun getMediaInfos(recordId: String): List<RecordMediaInfo> =
        io { database.mediaInfoDao().getByResourceId(recordId).map { it.toRecordMediaInfo() } }

    /**
     * Each chapter's place in the list is saved as order, so the third item gets order 2 and the
     * list order can be restored.
     */
    override suspend fun insertMediaInfos(mediaInfos: List<RecordMediaInfo>) = io {
        database.mediaInfoDao().insertAll(mediaInfos.mapIndexed { index, media ->
            MediaInfoEntity().apply {
                id = media.id
                resourceId = media.recordId
                informaticsNumber = media.ItNumber
                title = media.title
                path = media.path
                inCloud = media.inCloud
                secondsLongMp3 = media.duration
                nubeplayerId = media.nubePlayerId
                // ocsId is stored as text; toRecordMediaInfo reads it with toIntOrNull, so 7
                // round-trips as "7" and then 7.
                ocsId = media.ocsId.toString()
                ocsResourceId = media.ocsResourceId
                size = media.size
                externalType = media.externalType
                physical = media.physical
                fileFormat = media.fileFormat
                order = index
            }
        })
    }

    override suspend fun deleteNoteById(recordId: String) = io { database.mediaInfoDao().deleteByResourceId(recordId) }

    override suspend fun getBookmarks(recordId: String): List<MediaInfo> = io {
        database.mediaInfoDao().getByResourceId(recordId).map {
            MediaInfo(
                it.id, it.resourceId ?: "", it.informaticsNumber ?: "", it.title ?: "", it.path ?: "", it.inCloud,
                it.secondsLongMp3, it.language ?: "", it.subtitle ?: "", it.externalId ?: "", it.nubeplayerId ?: "",
                it.ocsId ?: "", it.ocsResourceId ?: "", it.size, it.externalType ?: "", it.physical, it.fileFormat ?: "",
                it.order ?: 0
            )
        }
    }

    /**
     * Stores the playback speed under the record id; attach reads this row back into the loan's
     * mediaSetting.
     */
    override suspend fun insertReadingSession(setting: MediaSetting) =
        io { database.syncStateDao().insert(MediaSettingEntity().apply { resourceId = setting.recordId; speed = setting.speed }) }
    override suspend fun deleteAnnotationsByBook(recordId: String) = io { database.syncStateDao().delete(recordId) }

    // Last reading positions

    private fun LastUsedEntity.toLastUsed() =
        LastUsed(recordId, id ?: "", dateLastUsed, position ?: "", chapter ?: "", progress, Locator2.fromJson(locator))

    override suspend fun getDownloadById(recordId: String): LastUsed? = io { database.lastReadingDao().getById(recordId)?.toLastUsed() }
    override suspend fun getDownloads(): List<LastUsed> = io { database.lastReadingDao().getPendingSync().map { it.toLastUsed() } }
    override suspend fun deleteSearchFilter(id: String) = io { database.lastReadingDao().delete(id) }

    // push marks the position as not yet sent to the server
    override suspend fun insertLastUsed(lastUsed: LastUsed, push: Boolean) = io {
        database.lastReadingDao().insert(LastUsedEntity().apply {
            recordId = lastUsed.recordId
            id = lastUsed.id
            dateLastUsed = lastUsed.dateLastUsed
            position = lastUsed.position
            chapter = lastUsed.chapter
            progress = lastUsed.progress
            pendingSync = push
            // The locator is stored as its string form, and toLastUsed rebuilds it with
            // Locator2.fromJson; a null locator is stored as null.
            locator = lastUsed.locator?.toString()
        })
    }

    // Audiobook vendor data of a loan

    private fun readQuaneRelInfo(loanId: String): QuaneRelInfo? = database.quanerelLoanDao().getById(loanId)
        ?.findAwayInfo?.let { gson.fromJson(it, QuaneRelInfo::class.java) }

    /**
     * Reads the vendor data for a loan from its JSON column, or null if the row or the column is
     * missing.
     */
    override suspend fun getLastReading2(loanId: String): QuaneRelInfo? = io { readQuaneRelInfo(loanId) }
    override suspend fun updateLastReading(loanId: String, info: QuaneRelInfo) = io {
        database.quanerelLoanDao().insert(QuanerelLoan().apply {
            this.loanId = loanId
            // The chapters and the content id get their own columns, and the whole object is also
            // stored as JSON.
            findawaResources = gson.toJson(info.chapters)
            contentId = info.checkout?.contentId
            // readQuaneRelInfo parses only this column, so this copy is what attach and
            // getLastReading2 return.
            findAwayInfo = gson.toJson(info)
        })
    }
    override suspend fun deleteAnnotationsByRecord(loanId: String) = io { database.quanerelLoanDao().delete(loanId) }

    // Reader annotations

    private fun Annotation.toEntity() = AnnotationEntity().also {
        it.annotationId = annotationId
        it.idRef = idRef
        it.bookId = bookId
        it.isBookmark = isBookmark
        it.notes = notes
        it.selectedText = selectedText
        it.contentCfi = contentCfi
        // The highlight color is stored by its value, and toAnnotation turns it back through
        // HighlightColor.fromValue.
        it.color = color?.value
        it.deleted = deleted
        it.date = date
        it.progress = progress
        it.isSync = isSync
        // Like positions, the annotation locator is kept as a string and rebuilt with
        // Locator2.fromJson.
        it.locator = locator?.toString()
        it.contextReadingPoint = context
    }

    /**
     * The sixth constructor argument is always null because toEntity stores no column for it; a
     * null book id becomes "".
     */
    private fun AnnotationEntity.toAnnotation() = Annotation(
        annotationId, idRef, bookId ?: "", isBookmark, notes, null, selectedText, contentCfi,
        HighlightColor.fromValue(color), deleted, date, progress, isSync, Locator2.fromJson(locator), contextReadingPoint
    )

    override suspend fun insertNote(annotation: Annotation) = io { database.annotationDao().insert(annotation.toEntity()) }
    override suspend fun saveNote(annotation: Annotation) = io { database.annotationDao().insert(annotation.toEntity()) }
    /**
     * Unlike insertNote and saveNote, which both use insert, this uses the DAO's update.
     */
    override suspend fun updateNote(annotation: Annotation) = io { database.annotationDao().update(annotation.toEntity()) }
    /**
     * Returns only the annotations the DAO reports as not yet synced.
     */
    override suspend fun getNotes(): List<Annotation> = io { database.annotationDao().getUnsynced().map { it.toAnnotation() } }
    override suspend fun getAllNotes(): List<Annotation> = io { database.annotationDao().getDeleted().map { it.toAnnotation() } }
    override suspend fun removeNoteById(annotationId: String) = io { database.annotationDao().delete(annotationId) }
    override suspend fun getNoteById(bookId: String, annotationId: String): Annotation? =
        io { database.annotationDao().getById(bookId, annotationId)?.toAnnotation() }
    /**
     * Returns every stored annotation of one book, while deleteNote below removes all of them.
     */
    override suspend fun getNotesByBookId(recordId: String): List<Annotation> =
        io { database.annotationDao().getByBookId(recordId).map { it.toAnnotation() } }
    override suspend fun deleteNote(recordId: String) = io { database.annotationDao().deleteByBookId(recordId) }

    // Reader settings of a record

    private fun saveReaderSettings(settings: ReaderSettings) = database.readerSettingDao().insert(ReaderSettingEntity(
        settings.recordId, settings.fontFamily.ordinal, settings.interlineSize.ordinal, settings.marginSize.ordinal,
        settings.fontSize.ordinal, settings.columnsNumber.ordinal, settings.textAlignment.ordinal, settings.brightness
    ))

    override suspend fun insertNotification(settings: ReaderSettings) = io { saveReaderSettings(settings) }
    override suspend fun deleteNotification(settings: ReaderSettings) = io { saveReaderSettings(settings) }
    override suspend fun deleteBookshelf(recordId: String) = io { database.readerSettingDao().delete(recordId) }
    override suspend fun getNotification(recordId: String): ReaderSettings? = io {
        database.readerSettingDao().getById(recordId)?.let {
            // Enum settings are stored by ordinal; a null column becomes -1, and getOrElse falls
            // back to the default for any index out of range, so a stored 9 with five entries
            // gives the default. Reordering an enum's entries changes what stored values mean.
            ReaderSettings(
                it.recordId,
                fontFamily = FontFamily.entries.getOrElse(it.fontFamily ?: -1) { FontFamily.getDefault() },
                interlineSize = InterlineSize.entries.getOrElse(it.interlineSize ?: -1) { InterlineSize.getDefault() },
                marginSize = MarginSize.entries.getOrElse(it.marginSize ?: -1) { MarginSize.getDefault() },
                fontSize = FontSize.entries.getOrElse(it.textSize ?: -1) { FontSize.getDefault() },
                columnsNumber = ColumnsNumber.entries.getOrElse(it.columnNumber ?: -1) { ColumnsNumber.getDefault() },
                textAlignment = TextAlignment.entries.getOrElse(it.textAlign ?: -1) { TextAlignment.DEFAULT },
                brightness = it.brightness
            )
        }
    }

    // Audiobook bookmarks

    private fun BookmarkEntity.toBookmark() =
        Bookmark(id, mediaId ?: "", userId ?: "", title ?: "", chapter, cueTime, image ?: "", pendingAdd, pendingDel)

    /**
     * Copies every field, pending flags included, so the pending add and delete state round-trips
     * through toBookmark.
     */
    private fun Bookmark.toEntity() = BookmarkEntity().also {
        it.id = id
        it.mediaId = mediaId
        it.userId = userId
        it.title = title
        it.chapter = chapter
        it.cueTime = cueTime
        it.image = image
        it.pendingAdd = pendingAdd
        it.pendingDel = pendingDel
    }

    /**
     * Returns all bookmarks, while the next method returns only those of one media id.
     */
    override suspend fun getAllAnnotations(): List<Bookmark> = io { database.bookmarkDao().getAll().map { it.toBookmark() } }
    override suspend fun getAllAnnotations2(mediaId: String): List<Bookmark> =
        io { database.bookmarkDao().getByMediaId(mediaId).map { it.toBookmark() } }
    override suspend fun insertAnnotation(bookmark: Bookmark) = io { database.bookmarkDao().insert(bookmark.toEntity()) }
    override suspend fun deleteAnnotation2(bookmark: Bookmark) = io { database.bookmarkDao().delete(bookmark.toEntity()) }

    // Notifications

    private fun saveNotifications(notifications: List<Notification>) = database.storedBookDao().insertAll(
        notifications.map { NotificationEntity(it.id, it.subject, it.content, it.dateCreated, it.unread) }
    )

    /**
     * A null subject or content becomes ""; the date and unread flag are passed through.
     */
    private fun NotificationEntity.toNotification() = Notification(id, subject ?: "", content ?: "", dateCreated, unread)

    override suspend fun getRecordById(id: String): Notification? = io { database.storedBookDao().getById(id)?.toNotification() }
    override suspend fun getRecordSummaries(): List<Notification> = io { database.storedBookDao().getAll().map { it.toNotification() } }
    /**
     * A single notification is saved through the same list insert used by the batch methods.
     */
    override suspend fun updateRecord(notification: Notification) = io { saveNotifications(listOf(notification)) }
    override suspend fun replaceRecords(notifications: List<Notification>) = io { saveNotifications(notifications) }
    override suspend fun insertRecords(notifications: List<Notification>) = io { saveNotifications(notifications) }
    override suspend fun clearRecords() = io { database.storedBookDao().deleteAll() }

    // Event reminders

    private fun Reminder.toEvent() = ScheduledEvent(reminderId, title ?: "", isActive, time, repeat ?: "", eventId)

    /**
     * Builds the reminder row with 0 as its id, inserts it, and returns the value insert gives
     * back narrowed to Int.
     */
    override suspend fun countRecords(reminder: ScheduledEvent): Int = io {
        database.storedLoanDao().insert(
            Reminder(0, reminder.title, reminder.enabled, reminder.timestamp, reminder.repeat, reminder.eventId)
        ).toInt()
    }
    override suspend fun getRecords(): List<ScheduledEvent> = io { database.storedLoanDao().getAll().map { it.toEvent() } }
    /**
     * The reminder is found by its event id, not by its row id.
     */
    override suspend fun getRecordByIsbn(eventId: String): ScheduledEvent? = io { database.storedLoanDao().getByEventId(eventId)?.toEvent() }
    override suspend fun deleteRecord(eventId: String) = io { database.storedLoanDao().deleteByEventId(eventId) }

    // Holds

    private fun BookRecord.toEntity() = ProfileEntity(
        id, recordId, available, startTime.toLongOrNull() ?: 0, notifiedTime.toLongOrNull() ?: 0,
        availableUntilTime.toLongOrNull() ?: 0, status, issueDate, title, author, coverURL, format, specialFormat,
        parentRecordId, rssRhId
    )

    /**
     * Reverses toEntity's toLongOrNull ?: 0, so an empty or non-numeric time string is stored as 0
     * and read back as "", while "1700" round-trips unchanged.
     */
    private fun Long.toTime() = if (this == 0L) "" else toString()

    /**
     * Null text columns become "", and the thirteenth argument is always "" because toEntity
     * stores no column for it.
     */
    private fun ProfileEntity.toBookRecord() = BookRecord(
        id, recordId ?: "", available, startTime.toTime(), notifiedTime.toTime(), availableUntilTime.toTime(), status ?: "",
        issueDate ?: "", title ?: "", author ?: "", coverUrl ?: "", format ?: "", "", parentRecordId ?: "",
        specialFormat ?: "", rssRhId ?: ""
    )

    /**
     * Saves one hold, while insertBookList saves a whole list in a single DAO call.
     */
    override suspend fun insertBook(record: BookRecord) = io { database.recordDao().save(record.toEntity()) }
    override suspend fun insertBookList(records: List<BookRecord>) = io { database.recordDao().saveAll(records.map { it.toEntity() }) }
    override suspend fun getBooks(): List<BookRecord> = io { database.recordDao().getAll().map { it.toBookRecord() } }
    /**
     * Clears every stored hold at once.
     */
    override suspend fun clearReadingHistory() = io { database.recordDao().clear() }

    // Search history

    override suspend fun getBookItems(): List<BookItem> =
        io { database.searchHistoryDao().getAll().map { BookItem(it.label, it.recordId, it.listId) } }
    /**
     * The item's text is stored as the label and read back into the same position of BookItem by
     * getBookItems.
     */
    override suspend fun insertBooks(items: List<BookItem>) = io {
        database.searchHistoryDao().insertAll(items.map {
            SearchHistoryEntity().apply { label = it.text; recordId = it.recordId; listId = it.listId }
        })
    }
    override suspend fun deleteBookById(id: String) = io { database.searchHistoryDao().delete(id) }
    override suspend fun clearLoans() = io { database.searchHistoryDao().deleteAll() }

    // Reading statistics events

    private fun saveEvent(event: SearchFilter): Long = database.readingStatsDao().insert(StatisticsEventReader().apply {
        // An id of 0 is stored as null, which marks a new event; toEvent turns a null id back into
        // 0.
        localId = event.id.takeIf { it != 0L }
        stId = event.eventKey
        dateOpen = event.date
        dateClose = event.dateClose
        checkoutId = event.checkoutId
        recordId = event.recordId
        pages = event.pages
        readingPercentage = event.readingPercentage
        // The event's finished flag is kept in the isClosed column.
        isClosed = event.isFinished
        chapter = event.chapter
        isAudio = event.isAudio
        isVideo = event.isVideo
    })

    /**
     * Null key, checkout id, record id and chapter become "", and a null local id becomes 0.
     */
    private fun StatisticsEventReader.toEvent() = SearchFilter(
        localId ?: 0, stId ?: "", dateOpen, dateClose, checkoutId ?: "", recordId ?: "", pages, readingPercentage,
        isClosed, chapter ?: "", isAudio, isVideo
    )

    /**
     * Returns the id the insert gives back, while insertSearchFilter below drops it and returns
     * Unit.
     */
    override suspend fun insertSearchFilterId(event: SearchFilter): Long = io { saveEvent(event) }
    override suspend fun insertSearchFilter(event: SearchFilter) = io { saveEvent(event); Unit }
    /**
     * Finds one event by its event key, or null if none has it.
     */
    override suspend fun getSearchFilter(eventKey: String): SearchFilter? = io { database.readingStatsDao().getByKey(eventKey)?.toEvent() }
    override suspend fun getSearchFilters2(): List<SearchFilter> = io { database.readingStatsDao().getAll().map { it.toEvent() } }
    /**
     * Deletes the events the DAO finds before the cutoff time.
     */
    override suspend fun deleteProgressBefore(cutoffTime: Long) = io { database.readingStatsDao().deleteBefore(cutoffTime) }
}
