/*
 * Wraps a Media3 MediaController, connected to MediaPlayerService, as a PlaybackModel that loads a
 * record's chapters as a playlist and passes player events on to registered PlaybackListeners.
 * Construction starts an async connection, and onControllerReady stores the controller and
 * attaches PlayerListener. If play(playData) ran before the controller was usable, the chapter
 * load and seek are deferred through the pending fields and done once it connects. play(playData)
 * collects the chapter map from GetChapters, builds a Chapter per MediaInfo and turns each into
 * one MediaItem. The released flag marks a released controller, so the next new playData
 * reconnects first.
 */
package playback

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.mediaplayer.GetChapters
import androidx.media3.session.SessionToken
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import logging.Logger
import kotlinx.coroutines.runBlocking
import media.MediaInfo
import mediaplayer.background.SleepTimer
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import velvitro.reader_kotlin.ui.mediaplayer.service.MediaPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerAdapter
import tracking.TokenTracker

open class ExoPlayerStrategy(
    val context: Context,
    private val getChaptersUseCase: GetChapters
) : PlaybackModel {

    /**
     * Assigned only in onControllerReady; resume, getController, skipToPrevious and seekTo use it
     * unguarded, so they must only be called after the controller has connected.
     */
    private lateinit var mediaController: Player
    /**
     * Set by release and cleared when a controller connects; play(playData) and addListener treat
     * a released controller as unusable.
     */
    private var released = false
    open lateinit var playData: PlaybackModel.PlayData
    override lateinit var initValues: PlaybackModel.InitValues
    private var playbackSpeed = 1.0f
    /**
     * Its key order is the playlist order, so a chapter index used for seeking is a position in
     * this key order.
     */
    private var chapters = sortedMapOf<MediaInfo, String>()
    /**
     * Together with pendingPosition, this is where onControllerReady seeks once a deferred load
     * runs.
     */
    private var pendingChapter: Int = 0
    private var pendingPosition: Long = 0
    /**
     * While true, seekToChapter only updates the pending target instead of seeking a playlist that
     * is not loaded yet.
     */
    private var pendingInit = false
    /**
     * Read only inside the pendingInit branch of onControllerReady, so it affects nothing unless a
     * load was also deferred.
     */
    private var pendingPlay = false
    /**
     * Copy-on-write lets callbacks add or remove listeners while a forEach over this list is
     * running.
     */
    private val listeners = CopyOnWriteArrayList<PlaybackModel.PlaybackListener>()

    private inner class PlayerListener : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            mediaItem?.let {
                Logger.d("listener: ${mediaItem.mediaId}")
                listeners.forEach {
                    // The mediaId is the chapter's half30ListenedId as a string, set in loadItems.
                    it.onMediaItemChanged(mediaItem.mediaId)
                }
            }
            super.onMediaItemTransition(mediaItem, reason)
        }

        override fun onPlayerError(error: PlaybackException) {
            Logger.d("Player error: ${error.message}")
            TokenTracker.log("ExoPlayerStrategy", "ExoPlayer error: ${error.message} ${error.errorCode}")
            listeners.forEach {
                it.onError(error.errorCode)
            }
            super.onPlayerError(error)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            Logger.d("listener: position discontinuity ${newPosition.positionMs}")
            listeners.forEach {
                it.onPositionDiscontinuity(newPosition.positionMs)
            }
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            Logger.d("listener: loading changed $isLoading")
            // Listeners see true only while loading and not playing; for example, isLoading true
            // with isPlaying true is reported as false.
            listeners.forEach {
                it.onLoadingChanged(
                    isLoading && !mediaController.isPlaying
                )
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            Logger.d("listener: playwhenready changed $playWhenReady")
            listeners.forEach {
                it.onPlayWhenReadyChanged(playWhenReady)
            }
            super.onPlayWhenReadyChanged(playWhenReady, reason)
        }
    }

    init {
        connect()
    }

    /**
     * Allocates an array of the file's length (cast to Int) and returns null instead of throwing
     * when an IOException occurs.
     */
    private fun readFileBytes(path: String): ByteArray? {
        val file = File(path)
        var data: ByteArray?
        val size = file.length().toInt()
        data = ByteArray(size)
        try {
            val buf = BufferedInputStream(FileInputStream(file))
            buf.read(data, 0, data.size)
            buf.close()
        } catch (e: IOException) {
            data = null
        }
        return data
    }

    /**
     * The future resolves to a controller bound to the session of MediaPlayerService.
     */
    open fun createControllerFuture(): ListenableFuture<MediaController> {
        val sessionToken = MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, MediaPlayerService::class.java))
        )
        return sessionToken.buildAsync()
    }

    private fun connect() {
        val future = createControllerFuture()
        // With the direct executor, onControllerReady runs on whichever thread completes the
        // future.
        future.addListener({
            onControllerReady(future)
        }, MoreExecutors.directExecutor())
    }

    private fun onControllerReady(
        controllerFuture: ListenableFuture<MediaController>
    ) {
        released = false
        // The future is already done here, so get does not wait, but it throws if the connection
        // failed.
        mediaController = controllerFuture.get()
        mediaController.addListener(PlayerListener())
        // Replays a play(playData) that arrived before connection, using the chapters and playData
        // it stored.
        if (pendingInit) {
            loadItems(
                chapters.keys.map { buildChapterItem(it, chapters) },
                playData.title,
                playData.subtitle,
                playData.path,
                playData.isAudio
            )
            mediaController.prepare()
            mediaController.play()
            Logger.d("pendingChapter %s - pendingPosition %s", pendingChapter, pendingPosition)
            // The target is an item index plus a position in milliseconds within that item.
            mediaController.seekTo(
                pendingChapter,
                pendingPosition
            )
            // Reapplies any speed set through setPlaybackSpeed before the controller existed.
            mediaController.setPlaybackSpeed(playbackSpeed)
            if (pendingPlay) {
                mediaController.play()
            }
            pendingInit = false
        }
        // Sent after any deferred load, so listeners see a connected controller with its playlist
        // already set.
        listeners.forEach {
            it.onControllerConnected()
        }
    }

    private fun loadItems(
        chapterList: List<PlaybackModel.Chapter>,
        title: String,
        subtitle: String,
        path: String,
        isAudio: Boolean
    ) {
        // The artwork file is read, but its bytes are not used further
        readFileBytes(path)
        // Listeners get the chapter list before the controller's playlist is replaced.
        listeners.forEach {
            it.onChaptersLoaded(chapterList)
        }
        mediaController.clearMediaItems()

        // One MediaItem per chapter in list order, so three chapters become items 0, 1 and 2 that
        // seekTo addresses by index.
        mediaController.setMediaItems(chapterList.map {
            MediaItem.Builder().setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(Uri.parse(path))
                    .setTitle(title)
                    .setTrackNumber(it.chapterPosition)
                    .setAlbumTitle(title)
                    .setArtist(subtitle)
                    .setExtras(
                        Bundle().apply {
                            // Chapter fields travel in the metadata extras under these string
                            // keys, together with the IS_AUDIO flag.
                            putString("URI", it.uri)
                            putString("RECORD_ID", it.recordId)
                            putString("LOAN_ID", it.loanId)
                            putString("NUBE_PLAYER_ID", it.nubePlayerId)
                            putLong("DURATION", it.duration)
                            putBoolean("IS_AUDIO", isAudio)
                        }
                    )
                    .build()
            ).setUri(it.uri)
                .setMediaId(it.half30ListenedId.toString())
                .build()

        })
        mediaController.prepare()
    }

    /**
     * The mediaInfo must be a key of chapters (the !! throws otherwise), and playData must already
     * be set, since recordId comes from it.
     */
    private fun buildChapterItem(
        mediaInfo: MediaInfo,
        chapters: Map<MediaInfo, String>
    ) = PlaybackModel.Chapter(
        uri = chapters[mediaInfo]!!,
        title = mediaInfo.title,
        half30ListenedId = mediaInfo.id,
        recordId = playData.id.toString(),
        loanId = mediaInfo.resourceId,
        nubePlayerId = mediaInfo.nubeplayerId,
        duration = mediaInfo.secondsLongMP3,
        chapterPosition = mediaInfo.order
    )

    override fun resume() {
        mediaController.prepare()
        mediaController.play()
    }

    override fun getController() =
        mediaController

    /**
     * Before connection or during a deferred load, only the target is stored for onControllerReady
     * to use.
     */
    override fun seekToChapter(chapterIndex: Int, position: Long) {
        if (!this::mediaController.isInitialized || pendingInit) {
            pendingChapter = chapterIndex
            pendingPosition = position
        } else {
            mediaController.prepare()
            // Any seek failure is logged and swallowed, so the caller gets no error.
            try {
                mediaController.seekTo(
                    chapterIndex,
                    position
                )
            } catch (e: Exception) {
                Logger.e("SEEK TO ERROR")
            }
        }
    }

    /**
     * Turns off the sleep timer, empties and stops the player, and sets startMode back to 0.
     */
    override fun reset(forward: Boolean) {
        SleepTimer.notifyOptionSelected(SleepTimerAdapter.SleepTimerOption.DISABLED)
        if (this::mediaController.isInitialized) {
            mediaController.clearMediaItems()
            mediaController.stop()
        }
        // All listeners are dropped, so they must register again after reset or release.
        listeners.clear()
        if (this::playData.isInitialized) playData.startMode = 0
    }

    /**
     * Before connection the position, duration and buffered position all read as 0.
     */
    override fun getPosition() =
        if (this::mediaController.isInitialized) {
            mediaController.currentPosition
        } else {
            0L
        }

    override fun getDuration() =
        if (this::mediaController.isInitialized) {
            mediaController.duration
        } else {
            0L
        }

    override fun getBufferedPosition() =
        if (this::mediaController.isInitialized) {
            mediaController.bufferedPosition
        } else {
            0L
        }

    override fun removeListener(listener: PlaybackModel.PlaybackListener) {
        listeners.remove(listener)
    }

    /**
     * A new listener receives the current chapters and initValues at once; initValues must be set
     * first or this throws.
     */
    override fun addListener(listener: PlaybackModel.PlaybackListener) {
        listeners.add(listener)
        if (chapters.isNotEmpty()) {
            listener.onChaptersLoaded(chapters.keys.map {
                buildChapterItem(it, chapters)
            })
        }
        listener.onInitValues(initValues)
        // A listener that comes after the controller connected is told at once.
        if (this::mediaController.isInitialized && !released) listener.onControllerConnected()
    }

    override fun skipToPrevious() {
        mediaController.prepare()
        mediaController.seekToPrevious()
    }

    /**
     * For the same id on a live controller, the playlist is kept and only the chapter list is sent
     * again.
     */
    override fun play(
        playData: PlaybackModel.PlayData
    ) {
        if (this::playData.isInitialized && playData.id == this.playData.id && !released) {
            listeners.forEach {
                it.onChaptersLoaded(chapters.keys.map { mediaInfo ->
                    buildChapterItem(mediaInfo, chapters)
                })
            }
        } else {
            this.playData = playData
            // runBlocking holds the calling thread until the chapter flow completes, and every
            // emitted map replaces chapters and triggers a load or a deferral.
            runBlocking {
                getChaptersUseCase(playData.recordId).collect {
                    chapters = it
                    if (!this@ExoPlayerStrategy::mediaController.isInitialized || released) {
                        // Controller not usable yet: loading is deferred until it connects
                        Logger.d("lastused: init delayed")
                        // A released controller is rebuilt before the deferred load can run.
                        if (released)
                            connect()
                        pendingInit = true
                        pendingChapter = playData.chapterIndex
                        pendingPosition = playData.position
                    } else {
                        loadItems(
                            chapterList = it.keys.map { mediaInfo -> buildChapterItem(mediaInfo, it) },
                            title = playData.title,
                            subtitle = playData.subtitle,
                            path = playData.path,
                            isAudio = playData.isAudio
                        )
                        // Seeks to the chapter and position from playData, then starts playback.
                        seekToChapter(playData.chapterIndex, playData.position)
                        play()
                    }
                }
            }
        }
    }

    override fun getCurrentChapterIndex() =
        if (this::mediaController.isInitialized) {
            // A negative item index is reported as chapter 0.
            if (mediaController.currentMediaItemIndex >= 0) mediaController.currentMediaItemIndex else 0
        } else {
            0
        }

    override fun pause() {
        if (this::mediaController.isInitialized) {
            mediaController.pause()
        }
    }

    /**
     * Before connection the request is only stored in pendingPlay.
     */
    override fun play() {
        if (this::mediaController.isInitialized) {
            mediaController.play()
        } else {
            pendingPlay = true
        }
    }

    /**
     * Listeners are dropped and the controller is released; the object can still reconnect on a
     * later play(playData).
     */
    override fun release() {
        reset(false)
        if (this::mediaController.isInitialized) {
            mediaController.release()
        }
        // Set after reset so the next playData reconnects first.
        released = true
    }

    /**
     * Seeks within the current item, in milliseconds.
     */
    override fun seekTo(m: Long) {
        mediaController.seekTo(m)
    }

    override fun setPlaybackSpeed(s: Float) {
        // The speed is kept so that onControllerReady can reapply it after a connection.
        playbackSpeed = s
        if (this::mediaController.isInitialized) {
            mediaController.setPlaybackSpeed(s)
        }
    }

    override fun stop() {
        if (this::mediaController.isInitialized) {
            mediaController.stop()
        }
        // Iterates over a copy, so listeners removed inside onStopped do not change this loop.
        listeners.toList().forEach {
            it.onStopped()
        }
    }

    override fun isPlaying() =
        if (this::mediaController.isInitialized) {
            // Reports false until the controller has connected.
            mediaController.isPlaying
        } else {
            false
        }

}
