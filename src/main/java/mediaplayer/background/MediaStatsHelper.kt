/*
 * Periodically snapshots the media that a MediaInfoProvider reports and turns it into statistics
 * events and last-position updates. start swaps in a two-thread pool that saves a statistics event
 * every 30 seconds and posts the last used position every 10 seconds, both starting at once, then
 * calls the provider's onReady. restart and flush instead run all three jobs once right away,
 * including the statistics send, which start does not schedule. Each job launches a coroutine on a
 * new MainScope and reads the provider's info at that moment, doing nothing when the provider or
 * its info is null.
 */
package mediaplayer.background

import app.loan.LastUsed
import app.repository.VelvitroRepository
import app.repository.StatisticsRepository
import model.SearchFilter
import logging.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class MediaStatsHelper(statisticsRepository: StatisticsRepository, velvitroRepository: VelvitroRepository) {

    /**
     * Supplies the snapshot that every job reads; a null currentMediaInfo makes that run of the
     * job do nothing.
     */
    interface MediaInfoProvider {
        val currentMediaInfo: StatisticsMediaInfo?
        fun onReady()
    }

    data class StatisticsMediaInfo(
        val recordId: String,
        val loanId: String,
        val nubePlayerId: String,
        val position: Int,
        val percentage: Double,
        val currentChapter: Int,
        val dateOpen: Long,
        val dateClose: Long,
        val isAudio: Boolean)

    /**
     * start and restart shut this down and replace it, so periodic jobs scheduled on the old
     * executor stop.
     */
    private var scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val statisticsSaveRunnable = Runnable { launchStatisticsSave(statisticsRepository) }
    private val statisticsSendRunnable = Runnable { launchStatisticsSend(statisticsRepository) }
    private val lastPositionRunnable = Runnable { runLastPositionSend(velvitroRepository) }

    /**
     * Must be set before start for onReady to reach it; while it is null, every job is a no-op.
     */
    private var provider: MediaInfoProvider? = null

    fun setProvider(provider: MediaInfoProvider) {
        this.provider = provider
    }

    fun restart() {
        scheduler.shutdown()
        scheduler = Executors.newScheduledThreadPool(2)
        statisticsSaveRunnable.run()
        lastPositionRunnable.run()
        statisticsSendRunnable.run()
    }

    fun start() {
        Logger.d("StatsHelper: start")
        scheduler.shutdown()
        scheduler = Executors.newScheduledThreadPool(2)
        scheduler.scheduleWithFixedDelay(statisticsSaveRunnable, 0, 30, TimeUnit.SECONDS)
        scheduler.scheduleWithFixedDelay(lastPositionRunnable, 0, 10, TimeUnit.SECONDS)
        provider?.onReady()
    }

    fun flush() {
        statisticsSaveRunnable.run()
        lastPositionRunnable.run()
        statisticsSendRunnable.run()
        scheduler.shutdown()
    }

    /**
     * The session is keyed by its opening date. isVideo is always the inverse of isAudio.
     */
    private fun toStatisticsEvent(info: StatisticsMediaInfo) = SearchFilter(
        eventKey = info.dateOpen.toString(),
        date = info.dateOpen,
        dateClose = info.dateClose,
        checkoutId = info.loanId,
        recordId = info.recordId,
        pages = 0f,
        readingPercentage = info.percentage.toFloat(),
        isFinished = info.percentage >= 100.0,
        chapter = info.currentChapter.toString(),
        isAudio = info.isAudio,
        isVideo = !info.isAudio
    )

    private fun launchStatisticsSave(statisticsRepository: StatisticsRepository) = MainScope().launch {
        provider?.currentMediaInfo?.let {
            Logger.d("StatsHelper: save StatisticsEvent")
            // Skips sessions with no progress and records whose id contains "_FREE".
            if (it.percentage > 0.0 && !it.recordId.contains("_FREE")) {
                statisticsRepository.saveStatisticsEvent(toStatisticsEvent(it))
            }
        }
    }

    private fun launchStatisticsSend(statisticsRepository: StatisticsRepository) = MainScope().launch {
        provider?.currentMediaInfo?.let {
            Logger.d("StatsHelper: send Statistics Event")
            if (it.percentage > 0.0 && !it.recordId.contains("_FREE")) {
                // collect() drives the returned flow, so the send actually runs inside this
                // coroutine.
                statisticsRepository.sendStatisticsEvent(toStatisticsEvent(it)).collect()
            }
        }
    }

    private fun runLastPositionSend(velvitroRepository: VelvitroRepository) = MainScope().launch {
        provider?.currentMediaInfo?.let {
            Logger.d("StatsHelper: send last used ${it.currentChapter} ${it.position}")
            // Unlike the statistics jobs, this one also runs for "_FREE" records; only zero
            // progress is skipped.
            if (it.percentage > 0.0) {
                // The locally stored LastUsed supplies the id to reuse; when none is stored, the
                // id is empty.
                velvitroRepository.getLocalLastUsed(it.recordId).flatMapConcat { lastUsed ->
                    Logger.d("SyncLastMedia lastPositionRunnable ${it.currentChapter}")
                    // An empty nubePlayerId with recordId "R1" posts under "R1", while the series
                    // field below still gets the raw, possibly empty, nubePlayerId.
                    val series = it.nubePlayerId.ifEmpty { it.recordId }
                    val lastUsedUpdated = LastUsed(
                        recordId = it.recordId,
                        id = lastUsed?.id ?: "",
                        dateLastUsed = System.currentTimeMillis(),
                        position = it.position.toString(),
                        chapter = (0 + it.currentChapter).toString(),
                        progress = it.percentage,
                        locator = null
                    )
                    lastUsedUpdated.series = it.nubePlayerId

                    velvitroRepository.postLastListening(series, lastUsedUpdated, it.recordId)
                }.collect()
            }
        }
    }
}
