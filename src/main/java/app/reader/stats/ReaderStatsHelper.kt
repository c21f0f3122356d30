/*
 * Tracks one reading session for an opened loan. openBook builds the ReadingSession from the
 * loan's offline progress, arms a five-minute inactivity timeout on the main looper, and starts a
 * single-thread scheduler that saves the session at once and then every minute. newPage counts
 * pages, stores the percentage scaled by 100 and pushes the timeout back. Inactivity or exit
 * closes the session: reading time is updated and the event sent in a main-scope coroutine, and
 * the timeout and scheduler stop. sessionId, pageCount and percentage are shared state read by
 * createEntity on every save and on close.
 */
package app.reader.stats

import android.os.Handler
import android.os.Looper
import app.loan.LoanRecord
import app.repository.StatisticsRepository
import logging.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import model.SearchFilter

class ReaderStatsHelper(private val statisticsRepository: StatisticsRepository) {

    data class ReadingSession(
        val recordId: String,
        val loanId: String,
        val percentage: Double,
        val currentChapter: String,
        val dateOpen: Long,
        val dateClose: Long = 0L,
        val pages: Int = 0,
    )

    companion object {
        /**
         * Inactivity timeout in milliseconds: 300000 ms is five minutes.
         */
        private const val FIVE_MINUTES = 300000L
        /**
         * Save period, read by openBook in TimeUnit.MINUTES, so one minute.
         */
        private const val TIME_TO_SAVE_STATISTICS_EVENT = 1L
    }

    /**
     * Timeouts are posted here, so userInactive and closeSession run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * openBook replaces this with a fresh executor, because closeSession shuts the current one
     * down and a shut-down executor takes no new tasks.
     */
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private var session: ReadingSession? = null
    private var loan: LoanRecord? = null
    /**
     * Last value from newPage, already scaled by 100.
     */
    private var percentage = 0.0
    /**
     * Id returned by the repository's last save, reset to 0 by openBook; it becomes the id of
     * every entity and is passed to updateReadingTime on close.
     */
    private var sessionId: Long = 0L
    private var pageCount = 0

    private val inactiveRunnable = Runnable {
        userInactive()
    }

    private val saveRunnable = Runnable {
        saveLocalSession()
    }

    private fun userInactive() {
        Logger.d("StatsHelper userInactive")
        closeSession()
    }

    private fun closeSession() {
        Logger.d("StatsHelper closeSession")

        // The session is cleared only after the reading-time update and the event send have both
        // finished in this coroutine, and only if no newer session has been opened meanwhile.
        val closing = session
        // Taken before the launch, so the coroutine closes this session even if openBook replaces
        // session and sessionId before it runs.
        val closingId = sessionId
        val closingEntity = closing?.let { createEntity(it) }
        MainScope().launch {
            closingEntity?.let { entity ->
                statisticsRepository.updateReadingTime(closingId)
                statisticsRepository.sendStatisticsEvent(entity).collect {}
                if (session === closing) session = null
            }
        }

        // Cancelling the timeout and shutting the scheduler down happen at once, without waiting
        // for the coroutine; shutdown stops the periodic save.
        mainHandler.removeCallbacks(inactiveRunnable)
        executor.shutdown()
    }

    private fun saveLocalSession() {
        Logger.d("StatsHelper saveLocalSession")

        MainScope().launch {
            // Nothing is saved once the session is cleared; the returned id replaces sessionId, so
            // later saves and the close use it.
            session?.run {
                sessionId = statisticsRepository.saveStatisticsEvent(createEntity(this))
            }
        }
    }

    /**
     * dateClose is the time of this call, so each periodic save moves it forward; pages and
     * percentage come from the helper's fields, not from record.percentage.
     */
    private fun createEntity(record: ReadingSession): SearchFilter {
        return SearchFilter(
            id = sessionId,
            eventKey = "",
            date = record.dateOpen,
            dateClose = System.currentTimeMillis(),
            checkoutId = record.loanId,
            recordId = record.recordId,
            pages = pageCount.toFloat(),
            readingPercentage = percentage.toFloat(),
            isFinished = true,
            chapter = record.currentChapter,
            isAudio = false,
            isVideo = false,
        )
    }

    fun openBook(loan: LoanRecord) {
        Logger.d("StatsHelper openBook $loan")
        this.loan = loan
        // Reset so entities of the new session do not carry the previous session's id or page
        // count.
        sessionId = 0L
        pageCount = 0
        session = ReadingSession(
            recordId = loan.cacheKey,
            loanId =  loan.checkoutId.toString(),
            percentage = loan.offlineState?.progress ?: 0.0,
            currentChapter = loan.offlineState?.chapter.orEmpty(),
            dateOpen = System.currentTimeMillis(),
        )
        mainHandler.postDelayed(inactiveRunnable, FIVE_MINUTES)
        executor = Executors.newSingleThreadScheduledExecutor()
        // Initial delay 0 saves right away, then once a minute.
        executor.scheduleAtFixedRate(saveRunnable, 0, TIME_TO_SAVE_STATISTICS_EVENT, TimeUnit.MINUTES)
    }

    fun exit() {
        Logger.d("StatsHelper exit")
        closeSession()
    }

    fun newPage(percentage: Double) {
        Logger.d("StatsHelper newPage")
        // A session closed by inactivity is reopened from the stored loan on the next page turn;
        // before any openBook the loan is null and nothing reopens.
        if (session == null) {
            loan?.let { openBook(it) }
        }
        mainHandler.removeCallbacks(inactiveRunnable)
        mainHandler.postDelayed(inactiveRunnable, FIVE_MINUTES)
        pageCount += 1
        // For example, 0.375 is stored as 37.5.
        this.percentage = (percentage * 100)
    }

}
