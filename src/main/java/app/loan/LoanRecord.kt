package app.loan

/**
 * Metadata structure that represents an ebook or media loan record (does not extend from content)
 *
 * @property recordId String Id of the record
 * @property cover String URL to the cover image of the book
 * @property startTime Long Loan start time
 * @property endTime Long Loan end time
 * @property format String File format ex. PDF, EPUB
 * @property issueDate String Used in the cache key when not empty
 */
data class LoanRecord(
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    var downloadUrl: String,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val renewable: Boolean,
    val renewed: Boolean,
    val returnable: Boolean,
    var format: String,
    val specialFormat: String,
    val checkoutId: Int,
    var dateLastUsed: Long? = null,
    var progress: Int? = 0,
    var totalChapters: Int? = 0,
    var userCurrentChapter: Int? = 0,
    val issueDate: String,
    val originalImageUrl: String,
    val rssRhId: String,
    val isLearningExperience: Boolean,
    val learningExperienceId: String,
    val iconId: String
) {
    // Optional
    var timing: RecordBookInfo? = null
        internal set
    var chapters: List<RecordMediaInfo>? = null
        internal set
    var streamInfo: QuaneRelInfo? = null
        internal set
    var offlineState: LastUsed? = null
        internal set
    var isPending: Boolean = false
    var availability: DownloadState = DownloadState.Resuming
    var isFlagged: Boolean = false

    var licenseInfo: RecordDataOpen? = null
        internal set

    var mediaSetting: MediaSetting? = null
        internal set

    /**
     * Get the total download size or total size
     */
    val elapsedTime: Long get() {
        // Free is checked first, so a free ebook reports only responseSize, never size.
        return if (isFree) {
            timing?.responseSize ?: 0
        } else if (isEbook) {
            // responseSize is preferred when positive; otherwise size is used, and a null timing
            // gives 0.
            if ((timing?.responseSize ?: 0L) > 0L) timing?.responseSize ?: 0 else (timing?.size ?: 0).toLong()
        } else if (isMedia) {
            // Quanerel audio takes its size from streamInfo, not chapters; null chapters give 0.
            if (isQuanerel) {
                streamInfo?.audioBook?.actualSize ?: 0
            } else {
                chapters?.sumOf { media -> media.size } ?: 0
            }
        } else 0
    }

    /**
     * recordId 1234 and rssRhId abc => 1234_abc
     * rssRhId empty and issueDate set => 1234_ISSUEDATE
     * both empty and free format => 1234_FREE
     * otherwise => 1234
     */
    val cacheKey: String get() {
        return if (rssRhId.isNotEmpty()) {
            "${recordId}_${rssRhId}"
        } else if (issueDate.isNotEmpty()) {
            "${recordId}_${issueDate}"
        } else if (isFree) {
            "${recordId}_FREE"
        } else {
            recordId
        }
    }

    /**
     * Get download url that includes the format parameter for encrypted or comic book content
     * */
    val playbackUrl: String get() {
        // Encrypted wins over comic book when a format matches both.
        return if (isEncrypted) "$downloadUrl&format=OCS"
        else if (isComicBook) "$downloadUrl&format=CB_DOWNLOAD"
        else downloadUrl
    }

    /**
     * The file or all of the tracks are on the device.
     */
    fun isDownloaded(): Boolean = availability == DownloadState.Finished

    /**
     * Format is ACSM and not encrypted
     * */
    val isAcsm: Boolean get() {
        // An ACSM format that also contains OCS or ENCRYPTED counts as encrypted, not ACSM.
        return format.contains("ACSM") && !isEncrypted
    }

    val isAudio: Boolean get() {
        // && binds tighter than ||, so codec names count only when format is at most 5 characters
        // or contains FREE: MP3 and FREE_MP3 are audio, EPUB_MP3 is not.
        return isQuanerel || format.contains("AUDIO")
                || !(format.length > 5 && !format.contains("FREE"))
                && (format.contains("MP3") ||
                format.contains("OGG") ||
                format.contains("OGV") ||
                format.contains("OGA"))
    }

    val isComicBook: Boolean get() {
        // All format checks are case-sensitive substring matches, so any format containing CB
        // counts as a comic book.
        return format.contains("CB")
    }

    val isDownloadable: Boolean get() {
        return isEbook || isMedia || isScorm
    }

    val isEbook: Boolean get() {
        return format.contains("EBOOK") || isEpub || isPdf || isComicBook || isHtml
    }

    val isEpub: Boolean get() {
        return format.contains("EPUB")
    }

    val isLearningExperienceType: Boolean get() {
        return format.contains("LE_")
    }

    val isQuanerel: Boolean get() {
        return format.contains("QUANEREL")
    }

    val isFree: Boolean get() {
        return format.contains("FREE")
    }

    val isHtml: Boolean get() {
        return format.contains("HTML")
    }

    val isImage: Boolean get() {
        return format.contains("IMAGE") || format.contains("JPG")
    }

    val isMedia: Boolean get() {
        return isAudio || isVideo
    }

    val isEncrypted: Boolean get() {
        return format.contains("OCS") || format.contains("ENCRYPTED")
    }

    val isPdf: Boolean get() {
        return format.contains("PDF")
    }

    val isScorm: Boolean get() {
        return format.contains("SCORM")
    }

    val isVideo: Boolean get() {
        // OGV also matches isAudio for short or FREE formats, so such a record is both audio and
        // video.
        return format.contains("VIDEO") ||
                format.contains("MP4") ||
                format.contains("OGV") ||
                format.contains("M4V")
    }
}
