/*
 * Drives playback by sending transport commands through a MediaControllerCompat and turning the
 * session's callbacks into PlaybackListener events. play() connects the browser, loads the loan
 * record and, each time the repository's session flow emits, sends a prepare request with the
 * book's metadata. If no controller exists yet, that request is stored and onConnected sends it.
 * Chapters arrive as session extras and track changes arrive as metadata; a track number that
 * comes before the chapters is held back until they load. reset() removes the callback, listeners,
 * controller and browser connection, so the next play() reconnects from scratch.
 */
package playback

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media3.common.Player

import kotlinx.coroutines.flow.FlowCollector

import app.loan.DownloadState
import app.loan.LoanRecord
import app.repository.VelvitroRepository

import timber.log.Timber

import tracking.TokenTracker

import velvitro.reader_kotlin.ui.mediaplayer.service.QuanerelPlayerService

import kotlinx.coroutines.runBlocking

/**
 * Playback model backed by QuanerelPlayerService, reached through a MediaBrowserCompat connection
 * and a MediaControllerCompat built from its session token, instead of a media3 Player.
 */
class QuanerelStrategy(context: Context, private val repository: VelvitroRepository) :
    PlaybackModel {

    /**
     * Holds the last request that started a new session; play() compares its playDataId to decide
     * whether to resume or prepare again.
     */
    lateinit var playData: PlaybackModel.PlayData
    /**
     * Must be assigned before addListener is called, because addListener reads it and a lateinit
     * read throws while it is unset.
     */
    override lateinit var initValues: PlaybackModel.InitValues
    /**
     * Holds the track number taken from session metadata, not a time offset;
     * getCurrentChapterIndex returns it.
     */
    private var currentPosition: Long = 0L
    private var chapters: List<PlaybackModel.Chapter> = emptyList()
    private val listeners = mutableListOf<PlaybackModel.PlaybackListener>()
    private var mediaController: MediaControllerCompat? = null
    /**
     * Non-empty only while a prepare request is waiting for the controller to connect; onConnected
     * sends it and clears this field.
     */
    private var mediaId: String = ""
    private var chapterIndex:Int = 0
    private var pendingPosition: Long = 0L
    private var chaptersLoaded = false
    /**
     * A value of -1 means no track change is buffered; any other value is a track number that
     * arrived before the chapter list.
     */
    private var pendingTrackNumber: Long = -1;
    private var audiobook: LoanRecord? = null
    private var playbackSpeed = 1f
    /**
     * True only after reset(true), which is called from stop(); it makes a later STATE_STOPPED
     * count as a pause rather than an error.
     */
    private var stopped: Boolean = false
    private val callback = object : MediaControllerCompat.Callback() {
        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            if (extras != null) {
                // Only title, index, position and the spine fields come from the service; the
                // other Chapter fields are filled with empty values or zero.
                val chapterInfos = extras.getParcelableArray("chapters")
                    ?.toList() as List<QuanerelPlayerService.ChapterInfo>
                chapters = chapterInfos.map { chapter ->
                    PlaybackModel.Chapter(
                        id = "",
                        title = chapter.title,
                        length = 0,
                        sourceUrl = "",
                        urlToken = "",
                        index = chapter.index,
                        position = chapter.position,
                        spineIndex = chapter.spineIndex,
                        spinePos = chapter.spinePos
                    )
                }

                // A new chapter list restarts track tracking at 0 before any buffered track number
                // is applied.
                currentPosition = 0

                // Listeners receive the chapter list before any buffered chapter change, so the
                // index they get always refers to loaded chapters.
                listeners.forEach { it.onChaptersLoaded(chapters) }
                chaptersLoaded = true
                // For example, if metadata reports track 3 before extras arrive, 3 is buffered;
                // here currentPosition becomes 3 and listeners get "3".
                if (pendingTrackNumber != -1L) {
                    currentPosition = pendingTrackNumber
                    listeners.forEach { it.onMediaItemChanged(currentPosition.toString()) }
                    pendingTrackNumber = -1
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // El servicio ha publicado nueva metadata
            metadata?.let {
                val trackNumber = it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)

                // Repeated metadata for the same track fires nothing. Because onExtrasChanged sets
                // the track to 0, a track-0 report after the chapter list is also silent.
                if (trackNumber != currentPosition) {
                    if (chaptersLoaded) {
                        currentPosition = trackNumber
                        listeners.forEach { listener ->
                            listener.onMediaItemChanged(currentPosition.toString())
                        }
                    } else {
                        pendingTrackNumber = trackNumber
                    }
                }
            }
        }

        // A null state, and any state not listed below, leaves listeners untouched.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // El estado de reproducción ha cambiado (play, pause, etc.)
            when (state?.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    listeners.forEach {
                        it.onPlayWhenReadyChanged(true)
                        // Playing and paused both end any loading shown for buffering or
                        // connecting.
                        it.onLoadingChanged(false)
                    }
                }

                PlaybackStateCompat.STATE_PAUSED -> {
                    listeners.forEach {
                        it.onPlayWhenReadyChanged(false)
                        it.onLoadingChanged(false)
                    }
                }

                PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> {
                    listeners.forEach {
                        it.onLoadingChanged(true)
                    }
                }

                PlaybackStateCompat.STATE_ERROR -> {
                    // The state is non-null here, since it matched STATE_ERROR.
                    TokenTracker.log(
                        "QuanerelStrategy",
                        "Quanerel error:" + state!!.errorCode + " " + state.errorMessage
                    )
                    listeners.forEach {
                        it.onError(state.errorCode)
                    }
                }

                PlaybackStateCompat.STATE_STOPPED -> {
                    Timber.d("strategy quanerel stop")
                    try {
                        TokenTracker.log("QuanerelStrategy", "Quanerel error: State stopped")
                        // Iterates over a copy so listeners may remove themselves during the call.
                        // A stop that did not come through reset(true) is reported as error code
                        // 0.
                        listeners.toList().forEach { listener ->
                            if (stopped) listener.onPlayWhenReadyChanged(false)
                        else listener.onError(0)
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                    }

                }
            }
        }

        override fun onSessionDestroyed() {
            // Clears the stop flag and drops the browser connection, so the next play() has to
            // connect again.
            stopped = false
            mediaBrowser.disconnect()
        }
    }
    /**
     * Declared after callback, yet both callbacks read this field only when they run, which is
     * after construction.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context,
        ComponentName(
            context,
            QuanerelPlayerService::class.java
        ),

        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                stopped = false
                Timber.d("Quanerel Strategy: Connected")
                // The controller is created only here, from the session token, so every transport
                // call is a no-op until the browser has connected.
                val token = mediaBrowser.sessionToken
                mediaController = MediaControllerCompat(context, token)
                mediaController?.registerCallback(callback)
                if (mediaId.isNotEmpty()) {
                    audiobook?.let {
                        Timber.d("Quanerel Strategy: preparePlaying chapter $chapterIndex")
                        // Sends the request that play() stored while no controller existed, using
                        // the stored chapter and position.
                        sendPrepareRequest(it, mediaId, chapterIndex, pendingPosition)
                    }
                    // Cleared even when audiobook is null, so a stored request is sent at most
                    // once.
                    mediaId = ""
                }
                listeners.forEach {
                    it.onControllerConnected()
                }
            }

            override fun onConnectionFailed() {
                Timber.d("Quanerel Strategy: failed")
            }

            override fun onConnectionSuspended() {
                Timber.d("Quanerel Strategy: suspended")
            }
        },
        null
    )


    /**
     * No media3 Player exists in this model, so callers get null.
     */
    override fun getController(): Player? = null

    override fun play(playData: PlaybackModel.PlayData) {
        Timber.d("quanerel: strategy play ${playData.chapterIndex}, ${playData.position}")
        // connect() is asynchronous; the controller appears only later, in onConnected, so the
        // code below may run with no controller.
        if (!mediaBrowser.isConnected) {
            try{
                mediaBrowser.connect()
            }catch (ex:Exception){
                Timber.e(ex)
            }

        }
        // Blocks the calling thread until the record lookup and the collection of the session flow
        // have finished.
        runBlocking {
            val audiobook = repository.getLoanAllInfo(playData.recordId)
            this@QuanerelStrategy.audiobook = audiobook
            val accountId = audiobook?.streamInfo?.checkout?.accountId
            // Resumes only when the same playDataId is requested again and the repository reports
            // an active session for the account; the stored speed is applied again on resume.
            if (this@QuanerelStrategy::playData.isInitialized
                && this@QuanerelStrategy.playData.playDataId == playData.playDataId
                && accountId != null && repository.isQuanerelSessionActive(accountId)
            ) {
                mediaController?.transportControls?.play()
                mediaController?.transportControls?.setPlaybackSpeed(playbackSpeed)
            } else {
                this@QuanerelStrategy.playData = playData
                // With no record or no checkout, nothing is prepared and no request is stored.
                this@QuanerelStrategy.audiobook?.streamInfo?.checkout?.let { checkout ->
                    repository.initQuanerelSession(accountId = checkout.accountId)
                        .collect(object : FlowCollector<Unit> {
                            override suspend fun emit(value: Unit) {
                                // The request is sent once per emission of the session flow.
                                if (mediaController != null) {
                                    sendPrepareRequest(
                                        this@QuanerelStrategy.audiobook!!,
                                        checkout.contentId,
                                        playData.chapterIndex,
                                        playData.position
                                    )
                                } else {
                                    Timber.d("quanerel: pending data ${playData.chapterIndex} ${playData.position}")
                                    mediaId = checkout.contentId
                                    chapterIndex = playData.chapterIndex
                                    pendingPosition = playData.position
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Packs the book's metadata into the extras of prepareFromMediaId; the request is dropped when
     * there is no controller.
     */
    private fun sendPrepareRequest(
        audiobook: LoanRecord,
        mediaId: String,
        chapterIndex: Int,
        position: Long
    ) {
        val extras = Bundle().apply {
            putString("title", audiobook.title)
            putString("author", audiobook.author)
            putString("cover", audiobook.cover)
            putString("recordId", audiobook.recordId)
            putString("LoanId", audiobook.checkoutId.toString())
            // This key carries the starting chapter index as an int, not a chapter list.
            putInt("chapters", chapterIndex)
            putLong("position", position)
            // Sends the current speed so the service starts at the rate chosen through
            // setPlaybackSpeed.
            putFloat("speed", playbackSpeed)
            // Marks the book as streaming unless its availability is DownloadState.Queued.
            putBoolean(
                "is_streaming",
                audiobook.availability != DownloadState.Queued
            )
        }
        mediaController?.transportControls?.prepareFromMediaId(
            mediaId,
            extras
        )
    }


    /**
     * Replays the known chapters and the init values, so a listener added late starts in the same
     * state as the others.
     */
    override fun addListener(listener: PlaybackModel.PlaybackListener) {
        listeners.add(listener)
        if (chapters.isNotEmpty()) {
            listener.onChaptersLoaded(chapters)
        }
        listener.onInitValues(initValues)

    }


    override fun getCurrentChapterIndex(): Int = currentPosition.toInt()

    override fun getPosition(): Long {
        // Returns the position from the last playback state the session published, or 0 without a
        // controller.
        return mediaController?.playbackState?.position ?: 0L
    }

    override fun getBufferedPosition(): Long {
        return mediaController?.playbackState?.bufferedPosition ?: 0L
    }

    /**
     * The string is the key behind MediaMetadataCompat.METADATA_KEY_DURATION; the result is 0 with
     * no controller or no metadata.
     */
    override fun getDuration(): Long = mediaController?.metadata?.getLong("android.media.metadata.DURATION") ?: 0L


    override fun isPlaying(): Boolean {
        return mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
    }

    override fun pause() {
        mediaController?.transportControls?.pause()
    }

    override fun play() {
        mediaController?.transportControls?.play()
    }

    override fun stop() {
        // Listeners are told before reset clears them; the copy lets them remove themselves during
        // the call.
        listeners.toList().forEach {
            it.onStopped()
        }
        reset(true)
    }


    override fun seekTo(position: Long) {
        mediaController?.transportControls?.seekTo(position)
    }

    fun skipToNext() {
        mediaController?.transportControls?.skipToNext()

    }

    override fun skipToPrevious() {
        mediaController?.transportControls?.skipToPrevious()
    }

    /**
     * The chapter index is sent as the queue item id, and the seek follows as a separate command.
     */
    override fun seekToChapter(chapterIndex: Int, position: Long) {
        mediaController?.transportControls?.skipToQueueItem(chapterIndex.toLong())
        mediaController?.transportControls?.seekTo(position)
    }

    override fun setPlaybackSpeed(speed: Float) {
        // The speed is stored even with no controller, so the next prepare request or resume
        // applies it.
        playbackSpeed = speed
        mediaController?.transportControls?.setPlaybackSpeed(speed)
    }


    override fun removeListener(listener: PlaybackModel.PlaybackListener) {
        listeners.remove(listener)
    }

    override fun release() {
      reset(false)
    }

    override fun reset(stopped:Boolean){
        // The callback is removed before stop() is sent, so session events caused by the stop do
        // not reach this instance.
        mediaController?.unregisterCallback(callback)
        listeners.clear()
        mediaController?.transportControls?.stop()
        this.stopped = stopped
        mediaController = null
        // Resets the status of the last request; playData itself stays, so play() can still
        // compare its playDataId later.
        if (this::playData.isInitialized) playData.status = 0
        // Disconnecting means the next play() has to connect again and get a new controller in
        // onConnected.
        mediaBrowser.disconnect()

    }
}
