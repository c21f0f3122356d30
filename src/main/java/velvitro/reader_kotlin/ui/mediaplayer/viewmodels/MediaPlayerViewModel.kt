package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.download.SessionPreferences
import app.loan.Bookmark
import app.loan.MediaSetting
import app.mediaplayer.CheckLastUsedUseCase
import app.mediaplayer.DeleteBookmark
import app.mediaplayer.DeleteLocalFileUseCase
import app.mediaplayer.GetBookmarks
import app.mediaplayer.GetLocalFileCount
import app.mediaplayer.GetRecordPath
import app.mediaplayer.PostBookmarks
import app.mediaplayer.SetMediaSettingUseCase
import bookshelf2.GetRecordByIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mediaplayer.background.BackgroundHelper
import mediaplayer.background.MediaStatsHelper
import mediaplayer.background.SleepTimer
import player.PlayerStrategyHelper
import playback.PlaybackModel
import recordinfo.SetFavoriteRecordUseCase
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerAdapter
import velvitro.reader_kotlin.ui.mediaplayer.views.SpeedAdapter
import java.util.UUID

/**
 * The audiobook and video player's state, shared by MediaPlayerActivity and its sheets (chapters,
 * bookmarks, speed) and the mini player. The activity hands in the playback strategy and the
 * loan's extras with [start]; the strategy's callbacks and a progress ticker keep the state up to
 * date, the listening statistics and last position are saved through [statisticsUseCase].
 */
class MediaPlayerViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val analyticsManager: Analytics,
    private val getBookmarks: GetBookmarks,
    private val postBookmarks: PostBookmarks,
    private val deleteBookmark: DeleteBookmark,
    private val checkLastUsed: CheckLastUsedUseCase,
    private val setFavorite: SetFavoriteRecordUseCase,
    private val getLocalFileCount: GetLocalFileCount,
    private val deleteLocalFiles: DeleteLocalFileUseCase,
    val mediaHelper: PlayerStrategyHelper,
    private val session: SessionPreferences,
    private val statisticsUseCase: MediaStatsHelper,
    private val setMediaSetting: SetMediaSettingUseCase,
    private val getRecordPath: GetRecordPath,
    private val getRecordUseCase: GetRecordByIdUseCase,
    private val backgroundHelper: BackgroundHelper
) : ViewModel(), PlaybackModel.PlaybackListener, MediaStatsHelper.MediaInfoProvider,
    SleepTimer.SleepTimerListener {

    /** The loan as MediaPlayerActivity receives it from OpenResourceManager. */
    data class MediaArgs(
        val recordId: String,
        val checkoutId: String,
        val nubePlayerId: String,
        val title: String,
        val author: String,
        val cover: String,
        val isAudio: Boolean,
        val speed: Float,
        val chapter: Int,
        val progress: Long,
        val lastUsedDate: Long,
        val startPaused: Boolean = false
    )

    data class PlaybackState(
        val title: String = "",
        val subtitle: String = "",
        val imageUrl: String = "",
        val chapterIndex: Int = 0,
        val chapterCount: Int = 0,
        val isPlaying: Boolean = false,
        val isLoading: Boolean = true,
        val controlsEnabled: Boolean = false,
        val hasNext: Boolean = false,
        val speed: Float = 1f,
        val backgroundColor: Int = Color.DKGRAY,
        val isFavorite: Boolean = false,
        val errorCode: Int? = null,
        val isDialogShown: Boolean = false,
        val isExpanded: Boolean = true,
        val sleepTimerLeft: Long = 0L,
        val isFinished: Boolean = false
    )

    /** progress and max in milliseconds, within the current chapter. */
    data class ProgressState(val progress: Long = 0L, val max: Long = 0L, val buffered: Long = 0L)

    data class ChaptersState(val chapters: List<PlaybackModel.Chapter> = emptyList())

    private val _state = MutableStateFlow(PlaybackState())
    val state: StateFlow<PlaybackState> = _state.asStateFlow()

    private val _progressUiState = MutableStateFlow(ProgressState())
    val progressUiState: StateFlow<ProgressState> = _progressUiState.asStateFlow()

    private val _chaptersState = MutableStateFlow(ChaptersState())
    val chaptersState: StateFlow<ChaptersState> = _chaptersState.asStateFlow()

    private val _bookmarksState = MutableStateFlow<List<Bookmark>>(emptyList())
    val bookmarksState: StateFlow<List<Bookmark>> = _bookmarksState.asStateFlow()

    private val _background = MutableStateFlow<Drawable?>(null)
    val background: StateFlow<Drawable?> = _background.asStateFlow()

    private var playback: PlaybackModel? = null
    private var playbackFactory: (() -> PlaybackModel)? = null
    private var args: MediaArgs? = null
    private var dateOpen = 0L
    private var progressJob: Job? = null
    /** Set once the strategy has the loan's data; only then can it be released. */
    private var dataSent = false
    /** The figures at closing, for the statistics the helper still sends after the strategy is gone. */
    private var closedMediaInfo: MediaStatsHelper.StatisticsMediaInfo? = null

    /**
     * Starts playing the loan with a strategy made by createPlayback, from the last position
     * stored on the device when it is newer than the one the loan brought. A second call for the
     * same record (the activity recreated) keeps the running strategy.
     */
    fun start(mediaArgs: MediaArgs, createPlayback: () -> PlaybackModel) {
        if (playback != null && args?.recordId == mediaArgs.recordId) return
        close()
        closedMediaInfo = null
        val playbackModel = createPlayback()
        playback = playbackModel
        playbackFactory = createPlayback
        // The full player takes the loan over from the mini player.
        if (_state.value.isExpanded) nowPlaying.value = null
        args = mediaArgs
        dateOpen = System.currentTimeMillis()
        _state.update {
            it.copy(
                title = mediaArgs.title, subtitle = mediaArgs.author,
                imageUrl = mediaArgs.cover, speed = mediaArgs.speed, chapterIndex = mediaArgs.chapter
            )
        }
        analyticsManager.track(if (mediaArgs.isAudio) "EVENT_PLAYER_AUDIO_START" else "EVENT_PLAYER_VIDEO_START")
        SleepTimer.addListener(this)
        statisticsUseCase.setProvider(this)
        loadBackground(mediaArgs.cover)
        loadBookmarks(mediaArgs.recordId)
        viewModelScope.launch(uiDispatcher) {
            // The speed stored with the loan on the device wins over the one the screen was started with.
            getRecordUseCase.getRecord(mediaArgs.recordId).catch { emit(null) }.first()?.mediaSetting?.let {
                onSpeedRateTouched(it.speed)
            }
        }
        viewModelScope.launch(uiDispatcher) {
            val lastUsed = runCatching {
                checkLastUsed(mediaArgs.recordId, mediaArgs.lastUsedDate, mediaArgs.chapter, mediaArgs.progress).first()
            }.getOrNull()
            val chapter = lastUsed?.chapter?.toIntOrNull() ?: mediaArgs.chapter
            val position = lastUsed?.position?.toLongOrNull() ?: mediaArgs.progress
            if (playback !== playbackModel) return@launch
            val speed = _state.value.speed
            playbackModel.initValues = PlaybackModel.InitValues(speed, chapter, position)
            playbackModel.addListener(this@MediaPlayerViewModel)
            playbackModel.setPlaybackSpeed(speed)
            playbackModel.play(
                PlaybackModel.PlayData(
                    id = mediaArgs.recordId,
                    recordId = mediaArgs.recordId,
                    title = mediaArgs.title,
                    subtitle = mediaArgs.author,
                    path = getRecordPath(mediaArgs.recordId),
                    isAudio = mediaArgs.isAudio,
                    chapterIndex = chapter,
                    position = position
                )
            )
            dataSent = true
            if (mediaArgs.startPaused) playbackModel.pause()
            statisticsUseCase.start()
            startProgressTicker()
        }
    }

    private fun loadBackground(cover: String) {
        viewModelScope.launch(uiDispatcher) {
            backgroundHelper.getBackgroundData(cover).catch { }.collect { (drawable, color) ->
                _background.value = drawable
                _state.update { it.copy(backgroundColor = color) }
            }
        }
    }

    private fun loadBookmarks(recordId: String) {
        viewModelScope.launch(uiDispatcher) {
            getBookmarks(recordId).catch { emit(emptyList()) }.collect { bookmarks ->
                _bookmarksState.value = bookmarks.filterNot { it.pendingDel }.sortedWith(compareBy({ it.chapter }, { it.cueTime }))
            }
        }
    }

    private fun startProgressTicker() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch(uiDispatcher) {
            while (isActive) {
                refreshProgress()
                delay(500)
            }
        }
    }

    private fun refreshProgress() {
        val model = playback ?: return
        val duration = model.getDuration().takeIf { it > 0 }
            ?: (_chaptersState.value.chapters.getOrNull(model.getCurrentChapterIndex())?.duration ?: 0L) * 1000
        _progressUiState.value = ProgressState(model.getPosition().coerceAtLeast(0L), duration, model.getBufferedPosition())
        // Before the controller connects the strategy reports chapter 0, so the loan's chapter is kept.
        _state.update {
            it.copy(isPlaying = model.isPlaying(), chapterIndex = if (it.controlsEnabled) model.getCurrentChapterIndex() else it.chapterIndex)
        }
        updateNavigation()
    }

    private fun updateNavigation() = _state.update {
        val count = _chaptersState.value.chapters.size
        it.copy(chapterCount = count, hasNext = it.chapterIndex < count - 1)
    }

    fun playPause() {
        val model = playback ?: return
        // The tap does what the button shows, also while the audio buffers and the model reports it
        // not playing. The controller may report the change back at once (onPlayWhenReadyChanged):
        // the state is set, not flipped.
        val playing = _state.value.isPlaying
        if (playing) model.pause() else model.play()
        _state.update { it.copy(isPlaying = !playing) }
    }

    fun rewind() = seekBy(-SKIP_MILLIS)

    fun forward() = seekBy(SKIP_MILLIS)

    /** The strategy seeks only once its controller is connected. */
    private fun connectedPlayback() = playback?.takeIf { _state.value.controlsEnabled }

    private fun seekBy(millis: Long) {
        val model = connectedPlayback() ?: return
        val max = _progressUiState.value.max
        val target = (model.getPosition() + millis).coerceAtLeast(0L)
        model.seekTo(if (max > 0) target.coerceAtMost(max) else target)
        refreshProgress()
    }

    /** The next chapter, from its start; nothing after the last one. */
    fun next() {
        val model = playback ?: return
        val index = model.getCurrentChapterIndex()
        if (index < _chaptersState.value.chapters.size - 1) model.seekToChapter(index + 1, 0L)
    }

    /** Back to the chapter's start, or to the previous chapter when near its start. */
    fun previous() {
        connectedPlayback()?.skipToPrevious()
    }

    fun seekTo(position: Long) {
        connectedPlayback()?.seekTo(position) ?: return
        _progressUiState.update { it.copy(progress = position) }
    }

    fun onChapterSelected(chapter: PlaybackModel.Chapter) {
        val index = _chaptersState.value.chapters.indexOf(chapter).takeIf { it >= 0 } ?: return
        playback?.seekToChapter(index, 0L)
        playback?.play()
        _state.update { it.copy(chapterIndex = index, isPlaying = true) }
    }

    /** The speed is applied at once and kept for the loan on the device. */
    fun onSpeedRateTouched(speed: Float) {
        playback?.setPlaybackSpeed(speed)
        _state.update { it.copy(speed = speed) }
        val recordId = args?.recordId ?: return
        viewModelScope.launch(uiDispatcher) {
            setMediaSetting.execute(MediaSetting(recordId, speed)).catch { }.collect()
        }
    }

    fun changeSpeed(faster: Boolean) {
        val speeds = SpeedAdapter.SpeedOption.values().map { it.speed }
        val current = speeds.indexOfFirst { it >= _state.value.speed }.takeIf { it >= 0 } ?: speeds.lastIndex
        val next = (if (faster) current + 1 else current - 1).coerceIn(0, speeds.lastIndex)
        onSpeedRateTouched(speeds[next])
    }

    fun onSleepTimerSelected(option: SleepTimerAdapter.SleepTimerOption) {
        when {
            option == SleepTimerAdapter.SleepTimerOption.DISABLED -> SleepTimer.stop(byUser = true)
            option == SleepTimerAdapter.SleepTimerOption.END_CHAPTER -> SleepTimer.enableEndOfTrack()
            else -> SleepTimer.startTimer(option.minutes * 60_000L, force = true)
        }
    }

    /** A bookmark at the current position of the current chapter (cueTime in seconds). */
    fun addBookmark() {
        val model = playback ?: return
        val recordId = args?.recordId ?: return
        val chapterIndex = model.getCurrentChapterIndex()
        val chapter = _chaptersState.value.chapters.getOrNull(chapterIndex)
        val bookmark = Bookmark(
            id = UUID.randomUUID().toString(),
            mediaId = recordId,
            userId = session.getUserId(),
            title = chapter?.title.orEmpty().ifEmpty { _state.value.title },
            chapter = chapterIndex,
            cueTime = model.getPosition() / 1000,
            image = _state.value.imageUrl,
            pendingAdd = false,
            pendingDel = false
        )
        viewModelScope.launch(uiDispatcher) {
            postBookmarks(bookmark).catch { }.collect { saved ->
                if (_bookmarksState.value.none { it.id == saved.id }) {
                    _bookmarksState.value = (_bookmarksState.value + saved).sortedWith(compareBy({ it.chapter }, { it.cueTime }))
                }
            }
        }
    }

    fun onBookmarkSelected(bookmark: Bookmark) {
        playback?.seekToChapter(bookmark.chapter, bookmark.cueTime * 1000)
        playback?.play()
    }

    fun onDeleteBookmark(bookmark: Bookmark) {
        _bookmarksState.value = _bookmarksState.value - bookmark
        viewModelScope.launch(uiDispatcher) { deleteBookmark(bookmark).collect() }
    }

    fun onFavoriteTouched() {
        val recordId = args?.recordId ?: return
        val set = !_state.value.isFavorite
        viewModelScope.launch(uiDispatcher) {
            setFavorite.setFavorite(recordId, set).catch { emit(false) }.collect { done ->
                if (done) _state.update { it.copy(isFavorite = set) }
            }
        }
    }

    /** The device's downloaded files are counted, and the given one is forgotten. */
    fun deleteLocalFile(id: Int) {
        viewModelScope.launch(uiDispatcher) {
            deleteLocalFiles.deleteFile(id).collect()
            getLocalFileCount().collect { count -> analyticsManager.log("local files: $count") }
        }
    }

    fun onShowDialog() = _state.update { it.copy(isDialogShown = true) }

    fun onDismissDialog() = _state.update { it.copy(isDialogShown = false) }

    fun onMiniPlayerClick() = _state.update { it.copy(isExpanded = true) }

    fun onCollapse() = _state.update { it.copy(isExpanded = false) }

    /** Leaving the player: statistics and last position are sent, the strategy let go. */
    fun close() {
        progressJob?.cancel()
        // Closing the full player while the book plays leaves it to the main screen's mini player, from here on.
        val handOver = playback?.takeIf { _state.value.isExpanded && it.isPlaying() }?.let {
            args?.copy(chapter = it.getCurrentChapterIndex(), progress = it.getPosition(), lastUsedDate = System.currentTimeMillis())
        }
        if (playback != null) closedMediaInfo = currentMediaInfo
        playback?.removeListener(this)
        if (dataSent) playback?.release()
        dataSent = false
        playback = null
        statisticsUseCase.flush()
        SleepTimer.removeListener(this)
        handOver?.let { nowPlaying.value = it to playbackFactory!! }
    }

    override fun onCleared() {
        close()
        super.onCleared()
    }

    override val currentMediaInfo: MediaStatsHelper.StatisticsMediaInfo?
        get() {
            val loan = args ?: return null
            val model = playback ?: return closedMediaInfo
            val chapters = _chaptersState.value.chapters
            val index = model.getCurrentChapterIndex()
            val position = model.getPosition()
            val total = chapters.sumOf { it.duration } * 1000
            val done = chapters.take(index).sumOf { it.duration } * 1000 + position
            // Chapters of unknown length (the vendor's) count alike, the current one by the player's length.
            val length = model.getDuration()
            val percentage = when {
                total > 0 -> (done * 100.0 / total).coerceAtMost(100.0)
                chapters.isNotEmpty() && length > 0 -> ((index + position.toDouble() / length) * 100 / chapters.size).coerceAtMost(100.0)
                else -> 0.0
            }
            return MediaStatsHelper.StatisticsMediaInfo(
                recordId = loan.recordId,
                loanId = loan.checkoutId,
                nubePlayerId = loan.nubePlayerId,
                position = (position / 1000).toInt(),
                percentage = percentage,
                currentChapter = index,
                dateOpen = dateOpen,
                dateClose = System.currentTimeMillis(),
                isAudio = loan.isAudio
            )
        }

    override fun onReady() {}

    override fun onControllerConnected() {
        _state.update { it.copy(controlsEnabled = true) }
        // A deferred load starts playing once connected; a loan opened paused stays paused.
        if (args?.startPaused == true) playback?.pause()
    }

    override fun onInitValues(initValues: PlaybackModel.InitValues) =
        _state.update { it.copy(speed = initValues.speed, chapterIndex = initValues.chapterIndex) }

    override fun onChaptersLoaded(chapters: List<PlaybackModel.Chapter>) {
        _chaptersState.value = ChaptersState(chapters)
        updateNavigation()
    }

    override fun onMediaItemChanged(mediaId: String) {
        // With the end-of-track sleep timer on, the book stops when its chapter ends.
        if (SleepTimer.isEndOfTrackActive && _state.value.chapterIndex != playback?.getCurrentChapterIndex()) {
            playback?.pause()
            SleepTimer.finish()
        }
        refreshProgress()
    }

    override fun onPositionDiscontinuity(position: Long) =
        _progressUiState.update { it.copy(progress = position) }

    override fun onLoadingChanged(isLoading: Boolean) = _state.update { it.copy(isLoading = isLoading) }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) =
        _state.update { it.copy(isPlaying = playWhenReady, errorCode = null) }

    override fun onError(errorCode: Int) {
        analyticsManager.track("EVENT_PLAYER_ERROR")
        _state.update { it.copy(errorCode = errorCode, isPlaying = false, isLoading = false) }
    }

    override fun onStopped() = _state.update { it.copy(isPlaying = false, isFinished = true) }

    override fun onTick(millisUntilFinished: Long) = _state.update { it.copy(sleepTimerLeft = millisUntilFinished) }

    override fun onFinish() {
        playback?.pause()
        _state.update { it.copy(sleepTimerLeft = 0L, isPlaying = false) }
    }

    override fun onEndOfTrack() {}

    override fun onCancelled() = _state.update { it.copy(sleepTimerLeft = 0L) }

    override fun onOptionSelected(timerOption: SleepTimerAdapter.SleepTimerOption) {}

    companion object {
        const val SKIP_MILLIS = 30_000L

        /** The loan that goes on playing after its player screen closed, and how it plays. */
        val nowPlaying = MutableStateFlow<Pair<MediaArgs, () -> PlaybackModel>?>(null)
    }
}
