/*
 * Opens a loan record in the screen or external launcher that fits its type, and records analytics
 * events as it goes. openResource is the only public entry point. It stores the record id on the
 * host activity and then tests the record's flags in a fixed priority order to choose one private
 * opener. Ebooks and comics wait for the first record emitted for their cache key before the
 * reader starts. Media types fill a player intent with extras, while HTML, learning experiences
 * and everything else go through launcher classes. The activity given to the constructor serves as
 * both the context and the coroutine scope.
 */
package app.openmanager

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import analytics.Analytics
import app.experience.ExperienceRepository
import app.external.launch.ExternalLinkLauncher
import app.external.launch.NubePlayerLauncher
import app.loan.DownloadState
import app.loan.LoanRecord
import app.utils.AppUtils.isNetworkUrl
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.ui.reader.ReaderActivity
import org.koin.java.KoinJavaComponent.inject
import reader.ui.themeStyleRes
import settings.GetRecordById

class OpenResourceManager(
    val activity: AppCompatActivity,
    private val analytics: Analytics
) {

    /**
     * Resolved lazily from Koin on first access. Calling it with a cache key gives a flow whose
     * items carry the theme the reader is started with.
     */
    private val navigator: GetRecordById by inject(GetRecordById::class.java)

    /**
     * The reader is started once, from the first record value emitted, with that emission's
     * theme. The launch is tied to the activity's lifecycle.
     */
    private fun openEBookReader(loanRecord: LoanRecord) {
        // The intent is built before collection starts so that the theme extra can be added to it
        // once the first value arrives.
        val intent = Intent(activity, ReaderActivity::class.java).apply {
            putExtra("recordID", loanRecord.cacheKey)
        }
        activity.lifecycleScope.launch {
            navigator(loanRecord.cacheKey)
                .take(1)
                .collect {
                    intent.putExtra("themeId", it.theme.themeStyleRes())
                    activity.startActivity(intent)
                }
        }
    }

    private fun openExperience(loanRecord: LoanRecord) {
        // Resolved from Koin inside this call, when the coroutine below first reads it.
        val experienceRepository: ExperienceRepository by inject(ExperienceRepository::class.java)
        activity.lifecycleScope.launch {
            // There is no take(1) here, so each URL the flow emits creates and launches another
            // external link, until the flow ends or the lifecycle scope is cancelled.
            experienceRepository.experienceUrl(loanRecord.learningExperienceId)
                .collect {
                    val intent = ExternalLinkLauncher(
                        activity, loanRecord.title, it, loanRecord.recordId, true
                    )
                    intent.launch()
                }
        }
    }

    private fun openQuanerelPlayer(loanRecord: LoanRecord) {
        // The streaming event is skipped only for Queued records, which the is_streaming extra
        // below also treats as not streaming.
        if (loanRecord.availability != DownloadState.Queued) {
            analytics.track("EVENT_STREAM_MEDIA")
        }
        // The first chapter's path, which may be null, decides whether the streaming or the local
        // open event is tracked.
        val filePath = loanRecord.chapters?.firstOrNull()?.path
        analytics.track(
            if (isNetworkUrl(filePath)) "EVENT_OPEN_QUANEREL_STREAMING"
            else "READER_OPEN_QUANEREL"
        )
        val intent =
            Intent(activity, MediaPlayerActivity::class.java).apply {
                putExtra("record_id", loanRecord.cacheKey)
                putExtra("checkout_id", loanRecord.checkoutId)
                putExtra("is_ocs", false)
                putExtra("length_media", loanRecord.elapsedTime)
                putExtra("author", loanRecord.author)
                putExtra("title", loanRecord.title)
                putExtra("cover", loanRecord.cover)
                putExtra("is_audio", true)
                putExtra("speed_value", loanRecord.mediaSetting?.speed)
                putExtra(
                    "nubeplayerId",
                    loanRecord.streamInfo?.getKey() ?: throw IllegalStateException()
                )
                putExtra("is_quanerel", true)
                putExtra("is_streaming", loanRecord.availability != DownloadState.Queued)
                putExtra("chapter", loanRecord.userCurrentChapter ?: 0)
                // The position string is used as is. For example "125" becomes 125L, and a missing
                // or empty position gives 0L. Text that is not numeric throws from toLong.
                putExtra("progress", loanRecord.offlineState?.position?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L)
                putExtra(
                    "last_used_date",
                    loanRecord.offlineState?.dateLastUsed ?: 0L
                )
            }
        activity.startActivity(intent)
        // Called right after startActivity so that the slide animation replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_down, R.anim.stay)
    }

    private fun openHtmlBook(loanRecord: LoanRecord) {
        // A missing license info or redirect URL gives an empty string, which is still passed to
        // the launcher.
        val redirectUrl = loanRecord.licenseInfo?.redirectUrl ?: ""
        val intent = ExternalLinkLauncher(
            activity, loanRecord.title, redirectUrl, loanRecord.recordId, loanRecord.isLearningExperienceType
        )
        intent.launch()
    }

    /**
     * Image records end here and nothing is opened. The parameter keeps the same shape as the
     * other openers.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openUnsupportedBook(loanRecord: LoanRecord) {}

    private fun openMediaPlayer(loanRecord: LoanRecord, isPaused: Boolean) {
        val isAudio = loanRecord.isAudio
            val filePath = loanRecord.chapters?.firstOrNull()?.path
            val isNetwork = isNetworkUrl(filePath)
            if (isAudio) {
                analytics.track(
                    if (isNetwork) "EVENT_OPEN_AUDIO_STREAMING" else "EVENT_OPEN_AUDIO"
                )
            } else {
                analytics.track(
                    if (isNetwork) "EVENT_OPEN_VIDEO_STREAMING" else "EVENT_OPEN_VIDEO"
                )
            }
            val intent =
                Intent(activity, MediaPlayerActivity::class.java).apply {
                    putExtra("record_id", loanRecord.cacheKey)
                    putExtra("checkout_id", loanRecord.checkoutId)
                    // True only for paid encrypted records. For example, isFree false and
                    // isEncrypted true gives true, while any free record gives false.
                    putExtra("is_ocs", !loanRecord.isFree && loanRecord.isEncrypted)
                    putExtra("length_media", loanRecord.elapsedTime)
                    putExtra("author", loanRecord.author)
                    putExtra("title", loanRecord.title)
                    putExtra("speed_value", loanRecord.mediaSetting?.speed)
                    putExtra(
                        "cover",
                        loanRecord.originalImageUrl.ifEmpty { loanRecord.cover }
                    )
                    putExtra("chapter", loanRecord.userCurrentChapter)
                    // Unlike the Quanerel player, the position is scaled by 1000. For example "42"
                    // becomes 42000, and a missing or empty position becomes 0.
                    putExtra("progress", (loanRecord.offlineState?.position?.takeIf{it.isNotEmpty()}?:"0").toLong()*1000)
                    putExtra(
                        "last_used_date",
                        loanRecord.offlineState?.dateLastUsed ?: 0L
                    )
                    putExtra("is_audio", isAudio)
                    putExtra("is_streaming", loanRecord.availability != DownloadState.Queued)
                    putExtra("is_paused", isPaused)
                }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_down, R.anim.stay)
    }

    private fun openInWebView(loanRecord: LoanRecord) {
        // The player URL from the license is preferred. Without one, the record's download URL is
        // used.
        val url = loanRecord.licenseInfo?.nubePlayerUrl ?: loanRecord.downloadUrl
        NubePlayerLauncher(activity, loanRecord, url, "").launch()
    }

    private fun trackEvent(isDownloaded: Boolean, downloadedEvent: String, streamingEvent: String) {
        if (isDownloaded) {
            analytics.track(downloadedEvent)
        } else {
            analytics.track(streamingEvent)
        }
    }

    /**
     * Only the three listed origins produce an event, and any other value is silently ignored.
     */
    private fun trackBookOpen(origin: OpeningOrigin, isDownloaded: Boolean) {
        when (origin) {
            OpeningOrigin.BOOKSHELF -> trackEvent(
                isDownloaded,
                "EVENT_OPEN_BOOK_FROM_BOOKSHELF_DOWNLOADED",
                "EVENT_OPEN_BOOK_FROM_BOOKSHELF_STREAMING"
            )

            OpeningOrigin.HISTORY -> trackEvent(
                isDownloaded,
                "EVENT_OPEN_BOOK_FROM_HISTORY_DOWNLOADED",
                "EVENT_OPEN_BOOK_FROM_HISTORY_STREAMING"
            )

            OpeningOrigin.TDP -> trackEvent(
                isDownloaded,
                "EVENT_OPEN_BOOK_FROM_TDP_DOWNLOADED",
                "EVENT_OPEN_BOOK_FROM_TDP_STREAMING"
            )

            else -> {}
        }
    }

    /**
     * The cast on the next line requires the host activity to be a MainActivity. The branch order
     * matters: a learning experience wins over HTML, and HTML wins over the native readers. For
     * example, an encrypted HTML record still opens as HTML.
     */
    fun openResource(
        loanRecord: LoanRecord,
        webView: Boolean = false,
        isPlaying: Boolean = false,
        openingOrigin: OpeningOrigin = OpeningOrigin.BOOKSHELF
    ) {
        (activity as MainActivity).setCurrentRecordId(loanRecord.recordId)
        when {
            loanRecord.isLearningExperience -> {
                openExperience(loanRecord)
            }

            loanRecord.isHtml -> {
                analytics.track("EVENT_OPEN_HTML_BOOK")
                openHtmlBook(loanRecord)
            }

            // Native openers are used only when no web view is requested, the record is not SCORM,
            // and at least one of the four flags is set. Any other record falls to the web view
            // branch.
            !webView && !loanRecord.isScorm && (loanRecord.isEncrypted || loanRecord.isComicBook
                || loanRecord.isFree || loanRecord.isQuanerel) -> {
                // Ebook is checked first, then Quanerel, media, comic and image. If none of these
                // matches, nothing is opened.
                when {
                    loanRecord.isEbook -> {
                        // The record counts as downloaded here when its availability is Queued.
                        // Comics reach the same reader without this origin tracking.
                        trackBookOpen(
                            openingOrigin,
                            loanRecord.availability == DownloadState.Queued
                        )
                        openEBookReader(loanRecord)
                    }

                    loanRecord.isQuanerel -> {
                        openQuanerelPlayer(loanRecord)
                    }

                    loanRecord.isMedia -> {
                        openMediaPlayer(loanRecord, isPlaying)
                    }

                    loanRecord.isComicBook -> {
                        openEBookReader(loanRecord)
                    }

                    loanRecord.isImage -> {
                        openUnsupportedBook(loanRecord)
                    }
                }
            }

            else -> {
                // SCORM records, and any record opened with webView set, reach the web launcher.
                if (loanRecord.isScorm) {
                    analytics.track("EVENT_OPEN_SCORM")
                }
                openInWebView(loanRecord)
            }
        }
    }
}
