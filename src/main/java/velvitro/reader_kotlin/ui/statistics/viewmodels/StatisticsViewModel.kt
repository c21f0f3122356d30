/*
 * Backs a statistics screen: loadData collects patron usage statistics into viewState, then
 * fetches each entry's record and loads its cover through Glide into a map keyed by format. Share
 * texts are built on demand from the cached list by filling localized templates with hours,
 * minutes, a count or title and the branded app name. getSharedMessage chooses between total-use
 * and last-use wording. Building a message also updates totalTime, usePercentage and useTitles, so
 * read the totalTime getter and getPercentageOrTitles after getSharedMessage. Before any emission
 * the list is empty: a null format then yields the one-resource template with zero time, and a
 * given format yields an empty string.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import accessibility.AccessibilityProvider
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import config.ProfileType
import es.velvitro.pichincha.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import recordinfo.GetRecordByIdUseCase
import statistics.GetStatistics
import statsmodel.BookFormat
import statsmodel.PatronStatus
import reader.usecases.GetLoanStatusUseCase
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * getConfiguration is used only by isCorporate and isAccessibilityActive only by the method of the
 * same name; uiDispatcher is passed to ScopedViewModel.
 */
class StatisticsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getStatistics: GetStatistics,
    private val getRecord: GetRecordByIdUseCase,
    private val isAccessibilityActive: AccessibilityProvider,
    private val getConfiguration: GetLoanStatusUseCase,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts Idle; loadData resets it to Idle each time collection starts, then sets Success for
     * each emission or Error if the flow throws.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState
    /**
     * Latest emitted list; every message builder and the cover title lookup read it, so it must be
     * assigned before loadAllRecordInfo runs.
     */
    private var statistics: List<PatronStatus>  = emptyList()
    /**
     * One cover per format: entries with the same format overwrite each other, and an entry
     * appears only once Glide finishes or fails.
     */
    private val coversDrawable = HashMap<BookFormat, CoverDrawable>()
    /**
     * Holds the duration in milliseconds used by the most recent getStringMessage call, e.g. the
     * summed total for an all-formats message or lastUseTime for a last-use message.
     */
    var totalTime: Long = 0
        private set
    /**
     * usePercentage and useTitles feed getPercentageOrTitles; a positive percentage wins, and
     * setUseTitles zeroes it so the count is shown instead.
     */
    private var usePercentage: Int = 0
    private var useTitles: Int = 0

    /**
     * Each emission replaces the list, publishes Success and starts a new round of cover loads; an
     * exception ends collection with Error and no covers.
     */
    fun loadData() = launch(coroutineContext) {
        getStatistics.invoke()
            .onStart {
                _viewState.value = ViewState.Idle
            }.catch {
                _viewState.value = ViewState.Error
            }.collect {
                statistics = it
                _viewState.value = ViewState.Success(it)
                // Must follow the assignment above because loadRecordInfo looks titles up in
                // statistics.
                loadAllRecordInfo()
            }
    }

    private fun getCalendarByTimestamp(timestamp: Long): Calendar {
        // The calendar only carries the millisecond value back out through timeInMillis, so the
        // zone does not change the hour count.
        val calendar = GregorianCalendar(TimeZone.getTimeZone("GMT"))
        calendar.timeInMillis = timestamp
        return calendar
    }

    /**
     * True when the duration reaches at least one hour: 59 minutes gives "0" and false, 90 minutes
     * gives "1" and true.
     */
    private fun hasWholeHours(calendar: Calendar): Boolean =
        getTimeByTimeStamp(calendar.timeInMillis)[0] != "0"

    /**
     * Fills {minutos} with the leftover minutes, {horas} with whole hours, {cliente} with the
     * branded app name, and both {cantidad} and {titulo} with text, so a template uses whichever
     * one it contains. Example: 5,400,000 ms with text "3" gives horas 1 and minutos 30. Side
     * effect: stores timeStamp in totalTime.
     */
    private fun getStringMessage(message: String, text: String = "", timeStamp: Long): String {
        totalTime = timeStamp
        return message.replace("{minutos}", getTimeByTimeStamp(timeStamp)[1])
            .replace(
                "{horas}",
                // Zero hours are left out of the message
                getTimeByTimeStamp(totalTime)[0].let { hours -> if (hours == "0") "" else hours }
            )
            .replace("{cliente}", context.getString(R.string.app_name_branding))
            .replace("{cantidad}", text).replace("{titulo}", text)
    }

    /**
     * Splits a duration into whole hours and the minutes left over, dropping seconds; hours are
     * not capped at 24. Example: 5,400,000 ms is 5,400 s, giving ["1", "30"]; 59,999 ms gives
     * ["0", "0"].
     */
    private fun getTimeByTimeStamp(milliseconds: Long): Array<String> {
        //Time in seconds
        val initial = milliseconds / 1000
        return arrayOf(
            (initial / 3600).toInt().toString(),
            (initial / 60 % 60).toInt().toString()
        )
    }


    /**
     * Starts one independent coroutine per entry, so covers can arrive in any order.
     */
    private fun loadAllRecordInfo() {
        for (statistic: PatronStatus in statistics) {
            loadRecordInfo(statistic.recordId, statistic.format)
        }
    }

    /**
     * Record errors are only logged, which leaves no cover for that format. The title comes from
     * the first entry in the current list with this format, and a missing cover URL becomes an
     * empty string for Glide.
     */
    private fun loadRecordInfo(recordId: String, format: BookFormat) = launch(coroutineContext) {
        getRecord.getRecordById(recordId).catch {
            Logger.e(it)
        }.collect { record ->
            val patronStatusItem = statistics.first { it.format == format }
            loadCoverDrawables(format, patronStatusItem.title, record?.coverImageUrl.orEmpty())
        }
    }

    private fun loadCoverDrawables(format: BookFormat, title: String, url: String) {
        // The load result is written straight into coversDrawable and viewState is not updated, so
        // callers read covers through getCoverDrawable.
        val requestManager = GlideHelper.getInstance().getRequestManager(context)
        requestManager.load(url)
            .placeholder(R.drawable.acsm_thumbnail)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    coversDrawable[format] = CoverDrawable(title, resource, false)
                }
                // Stores whatever error drawable Glide passes, possibly null, flagged isError so
                // the UI can tell it from a real cover.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    coversDrawable[format] = CoverDrawable(title, errorDrawable, true)
                }
                // Nothing is released here: the stored drawable stays in the map after the target
                // is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Last-use message: with no format it summarizes all formats; with a format it reports the
     * first matching entry's lastUseTime and records its percentage for getPercentageOrTitles.
     */
    private fun provideLastUseMessage(format: BookFormat? = null): String {
        val context = context
        val messageLastUseBook =
            context.getString(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_LESS_THAN_ONE_HOUR)
        val messageLastUseBooks =
            context.getString(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_MORE_THAN_ONE_HOUR)
        val messageLastUseAudios =
            context.getString(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_LESS_THAN_ONE_HOUR)
        val messageLastUseAudio =
            context.getString(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_MORE_THAN_ONE_HOUR)
        val messageLastUseVideo =
            context.getString(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_LESS_THAN_ONE_HOUR)
        val messageLastUseVideos =
            context.getString(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_MORE_THAN_ONE_HOUR)
        // This all-formats branch uses the same templates and logic as the one in
        // provideTotalUseMessage.
        if (format == null) {
            val messageTotalAllLess =
                context.getString(
                    R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR
                )
            val messageTotalAllMore =
                context.getString(
                    R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR
                )
            val messageTotalAllOneResourceLess =
                context.getString(
                    R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR
                )
            val messageTotalAllOneResource =
                context.getString(
                    R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR
                )

            //Resources count, total minutes
            var timeMills: Long = 0
            var usedTitles = 0
            // Sums time and title counts over every entry; e.g. 40 and 50 minutes with 2 and 1
            // titles give 90 minutes and 3 titles.
            for (statistic in statistics) {
                timeMills += statistic.totalTime
            }
            for (statistic in statistics) {
                usedTitles += statistic.usedTitles
            }

            val calendar = getCalendarByTimestamp(timeMills)

            // Clears usePercentage so getPercentageOrTitles reports this summed count.
            setUseTitles(usedTitles)

            // The whole hours of the duration pick the "more than one hour" text; 90 minutes
            // gives 1.
            return if (usedTitles > 1) getStringMessage(
                if (hasWholeHours(calendar)) messageTotalAllMore else messageTotalAllLess,
                usedTitles.toString(), timeMills
            ) else {
                // For one or zero titles no count is inserted, so {cantidad} becomes empty.
                getStringMessage(
                    if (hasWholeHours(calendar)) messageTotalAllOneResource else messageTotalAllOneResourceLess,
                    timeStamp = timeMills
                )
            }
        } else {
            // Only the first entry of the format is used; later entries with the same format are
            // ignored.
            val statisticList: List<PatronStatus> =
                statistics.filter { patronStatusItem -> patronStatusItem.format == format }
            if (statisticList.isNotEmpty()) {
                val statisticItem = statisticList.first()

                // The hour check uses lastUseTime, the same duration printed in the message.
                val calendar = getCalendarByTimestamp(statisticItem.lastUseTime)

                return when (statisticItem.format) {
                    BookFormat.EBOOK -> {
                        // The percentage is set without touching useTitles, so if it is 0,
                        // getPercentageOrTitles falls back to the count left by an earlier call.
                        usePercentage = statisticItem.percentage
                        getStringMessage(
                            if (hasWholeHours(calendar)) messageLastUseBooks else messageLastUseBook,
                            statisticItem.title, statisticItem.lastUseTime
                        )
                    }

                    BookFormat.AUDIO -> {
                        usePercentage = statisticItem.percentage
                        getStringMessage(
                            if (hasWholeHours(calendar)) messageLastUseAudio else messageLastUseAudios,
                            statisticItem.title, statisticItem.lastUseTime
                        )
                    }

                    BookFormat.VIDEO -> {
                        usePercentage = statisticItem.percentage
                        getStringMessage(
                            if (hasWholeHours(calendar)) messageLastUseVideos else messageLastUseVideo,
                            statisticItem.title, statisticItem.lastUseTime
                        )
                    }

                    // SCORM shares the ebook last-use templates.
                    BookFormat.SCORM -> {
                        usePercentage = statisticItem.percentage
                        getStringMessage(
                            if (hasWholeHours(calendar)) messageLastUseBooks else messageLastUseBook,
                            statisticItem.title, statisticItem.lastUseTime
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Reached when no entry has the requested format.
        return ""
    }

    /**
     * totalUse selects accumulated time rather than last-use time.
     */
    private fun provideShareMessage(totalUse: Boolean, format: BookFormat?): String {
        return if (totalUse) provideTotalUseMessage(statistics, format) else
            provideLastUseMessage(format)
    }

    /**
     * Total-use message: the per-format branches report the first matching entry's totalTime and
     * usedTitles, choosing one-item or several-items wording and the With60 variant when
     * hasWholeHours is true.
     */
    private fun provideTotalUseMessage(
        statistics: List<PatronStatus>,
        format: BookFormat?
    ): String {
        val context = context
        //Resources count, total minutes
        val messageTotalAllOneResource =
            context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR)
        val messageTotalAllOneResourceWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR)
        val messageTotalAllSeveralResource =
            context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR)
        val messageTotalAllSeveralResourceWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR)
        val messageTotalEbookOneBook =
            context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_LESS_THAN_ONE_HOUR)
        val messageTotalEbookOneBookWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_MORE_THAN_ONE_HOUR)
        val messageTotalEbookSeveralBooks =
            context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_LESS_THAN_ONE_HOUR)
        val messageTotalEbookSeveralBooksWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_MORE_THAN_ONE_HOUR)
        val messageTotalAudioOneAudio =
            context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_LESS_THAN_ONE_HOUR)
        val messageTotalAudioOneAudioWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_MORE_THAN_ONE_HOUR)
        val messageTotalAudioSeveralAudios =
            context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_LESS_THAN_ONE_HOUR)
        val messageTotalAudioSeveralAudiosWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_MORE_THAN_ONE_HOUR)
        val messageTotalVideoOneVideo =
            context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_LESS_THAN_ONE_HOUR)
        val messageTotalVideoOneVideoWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_MORE_THAN_ONE_HOUR)
        val messageTotalVideoSeveralVideos =
            context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_LESS_THAN_ONE_HOUR)
        val messageTotalVideoSeveralVideosWith60 =
            context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_MORE_THAN_ONE_HOUR)

        if (format == null) {
            //Resources count, total minutes
            var timeMills: Long = 0
            var usedTitles = 0
            for (statisticItem in statistics) {
                timeMills += statisticItem.totalTime
            }
            for (statisticItem in statistics) {
                usedTitles += statisticItem.usedTitles
            }

            val calendar = getCalendarByTimestamp(timeMills)

            setUseTitles(usedTitles)

            return if (usedTitles > 1) getStringMessage(
                if (hasWholeHours(calendar)) messageTotalAllSeveralResourceWith60 else messageTotalAllSeveralResource,
                usedTitles.toString(), timeMills
            ) else {
                getStringMessage(
                    if (hasWholeHours(calendar)) messageTotalAllOneResourceWith60 else messageTotalAllOneResource,
                    timeStamp = timeMills
                )
            }
        } else {
            val statisticList: List<PatronStatus> =
                statistics.filter { patronStatusItem -> patronStatusItem.format == format }
            if (statisticList.isNotEmpty()) {
                // Unlike the last-use path, each branch here calls setUseTitles, so
                // getPercentageOrTitles shows the title count for total-use messages.
                val statisticItem = statisticList.first()

                val calendar = getCalendarByTimestamp(statisticItem.totalTime)

                when (format) {
                    BookFormat.EBOOK -> {
                        //Counts, minutes
                        setUseTitles(statisticItem.usedTitles)
                        // Example: usedTitles 4 and 7,200,000 ms pick the several-books With60
                        // template with text "4", horas 2 and minutos 0.
                        return if (useTitles > 1) getStringMessage(
                            if (hasWholeHours(calendar)) messageTotalEbookSeveralBooksWith60 else messageTotalEbookSeveralBooks,
                            useTitles.toString(), statisticItem.totalTime
                        )
                        else getStringMessage(
                            if (hasWholeHours(calendar)) messageTotalEbookOneBookWith60 else messageTotalEbookOneBook,
                            "", statisticItem.totalTime
                        )
                    }
                    BookFormat.AUDIO -> {
                        //Counts, minutes
                        setUseTitles(statisticItem.usedTitles)
                        // Nested choice: a count above 1 selects several-audios, then whole hours
                        // select the With60 variant; the count is inserted only for several.
                        val message =
                            if (useTitles > 1) if (hasWholeHours(calendar)) messageTotalAudioSeveralAudiosWith60 else messageTotalAudioSeveralAudios else if (hasWholeHours(calendar)) messageTotalAudioOneAudioWith60 else messageTotalAudioOneAudio
                        return getStringMessage(
                            message,
                            if (useTitles > 1) useTitles.toString() else "",
                            statisticItem.totalTime
                        )
                    }
                    BookFormat.VIDEO -> {
                        //Counts, minutes
                        setUseTitles(statisticItem.usedTitles)
                        val message =
                            if (useTitles > 1) if (hasWholeHours(calendar)) messageTotalVideoSeveralVideosWith60 else messageTotalVideoSeveralVideos else if (hasWholeHours(calendar)) messageTotalVideoOneVideoWith60 else messageTotalVideoOneVideo
                        return getStringMessage(
                            message,
                            if (useTitles > 1) useTitles.toString() else "",
                            statisticItem.totalTime
                        )
                    }
                    // SCORM reuses the ebook total templates.
                    BookFormat.SCORM -> {
                        //Counts, minutes
                        setUseTitles(statisticItem.usedTitles)
                        val message: String =
                            if (useTitles > 1) if (hasWholeHours(calendar)) messageTotalEbookSeveralBooksWith60 else messageTotalEbookSeveralBooks else if (hasWholeHours(calendar)) messageTotalEbookOneBookWith60 else messageTotalEbookOneBook
                        return getStringMessage(
                            message,
                            if (useTitles > 1) useTitles.toString() else "",
                            statisticItem.totalTime
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Empty string when the format has no entry, including before any data has loaded.
        return ""
    }

    /**
     * Called wherever a title count is about to be displayed.
     */
    private fun setUseTitles(useTitles: Int) {
        usePercentage = 0
        this.useTitles = useTitles
    }

    /**
     * Null until that format's cover load finishes or fails.
     */
    fun getCoverDrawable(format: BookFormat): CoverDrawable? = coversDrawable[format]

    /**
     * Returns the percentage if it is positive, otherwise the title count held in useTitles.
     */
    fun getPercentageOrTitles(): Int = if (usePercentage > 0) usePercentage else useTitles

    /**
     * total == 1 means total-use wording; every other value, including 0, means last-use wording.
     */
    fun getSharedMessage(total: Int, format: BookFormat?): String {
        return if (total == 1) provideShareMessage(true, format)
        else provideShareMessage(false, format)
    }

    fun isAccessibilityActive(): Boolean = isAccessibilityActive.isActive()

    /**
     * False when the configuration or its profile is null, or when the type differs from the
     * CORPORATE name as a string.
     */
    fun isCorporate(): Boolean = getConfiguration()?.profile?.type == ProfileType.CORPORATE.toString()

    /**
     * Idle is both the initial state and the loading state.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Success(val list: List<PatronStatus>) : ViewState()
        object Error : ViewState()
    }

    /**
     * isError marks a failed load whose drawable is the one passed to onLoadFailed rather than the
     * cover.
     */
    data class CoverDrawable(var title: String, var drawable: Drawable?, var isError: Boolean)
}
