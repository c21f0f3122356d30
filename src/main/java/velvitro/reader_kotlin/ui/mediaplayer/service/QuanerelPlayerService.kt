package velvitro.reader_kotlin.ui.mediaplayer.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.repository.VelvitroRepository
import es.velvitro.pichincha.R
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

/**
 * The player of audiobooks lent in the vendor's format (Quanerel), that QuanerelStrategy reaches
 * through a MediaBrowserCompat connection. prepareFromMediaId(contentId, extras) plays the loan's
 * chapters as its stream info lists them, from the starting chapter and position in the extras;
 * the chapter list goes out in the session's extras ("chapters"), the current chapter as the
 * metadata's track number, and playing, paused, buffering, stopped or failed as its playback state.
 */
class QuanerelPlayerService : MediaBrowserServiceCompat() {

    /** A chapter as the session's extras carry it: its place in the list, its number and part. */
    class ChapterInfo(
        val title: String,
        val index: Int,
        val position: Int,
        val spineIndex: Int,
        val spinePos: Int
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            intArrayOf(index, position, spineIndex, spinePos).forEach { dest.writeInt(it) }
        }

        companion object CREATOR : Parcelable.Creator<ChapterInfo> {
            override fun createFromParcel(source: Parcel) = ChapterInfo(
                source.readString().orEmpty(), source.readInt(), source.readInt(), source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ChapterInfo>(size)
        }
    }

    private val repository: VelvitroRepository by inject()
    private lateinit var session: MediaSessionCompat
    private lateinit var player: ExoPlayer
    private var title = ""
    private var stopped = false
    private val handler = Handler(Looper.getMainLooper())

    /** The position is published as it moves, since the state holds the one it had when sent. */
    private val ticker = object : Runnable {
        override fun run() {
            publish()
            if (player.isPlaying) handler.postDelayed(this, 500)
        }
    }

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        player.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                handler.removeCallbacks(ticker)
                ticker.run()
            }
        })
        session = MediaSessionCompat(this, "QuanerelPlayerService")
        session.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) = prepare(extras ?: Bundle())
            override fun onPlay() = player.play()
            override fun onPause() = player.pause()
            override fun onSeekTo(pos: Long) = player.seekTo(pos)
            override fun onSkipToNext() = player.seekToNextMediaItem()
            override fun onSkipToPrevious() = player.seekToPrevious()
            override fun onSkipToQueueItem(id: Long) = player.seekTo(id.toInt(), 0L)
            override fun onSetPlaybackSpeed(speed: Float) = player.setPlaybackSpeed(speed)
            override fun onStop() {
                stopped = true
                player.stop()
            }
        })
        session.isActive = true
        sessionToken = session.sessionToken
    }

    /** Plays the loan named by the extras' recordId, through the chapters its stream info lists. */
    private fun prepare(extras: Bundle) {
        // A failed lookup plays nothing instead of crashing the service.
        val loan = runCatching {
            runBlocking { repository.getLoanAllInfo(extras.getString("recordId").orEmpty()) }
        }.getOrNull()
        val chapters = loan?.streamInfo?.chapters.orEmpty()
        title = extras.getString("title").orEmpty()
        stopped = false
        session.setExtras(Bundle().apply {
            putParcelableArray("chapters", chapters.mapIndexed { index, chapter ->
                ChapterInfo(
                    getString(R.string.PLAYER_CHAPTER_LABEL, chapter.number), index,
                    chapter.number, chapter.partNumber, chapter.number
                )
            }.toTypedArray())
        })
        player.setMediaItems(
            chapters.map { MediaItem.fromUri(it.url.orEmpty()) },
            extras.getInt("chapters").coerceIn(0, (chapters.size - 1).coerceAtLeast(0)),
            extras.getLong("position")
        )
        player.setPlaybackSpeed(extras.getFloat("speed", 1f))
        player.prepare()
        player.play()
    }

    private fun publish() {
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, player.currentMediaItemIndex.toLong())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration.coerceAtLeast(0L))
                .build()
        )
        val error: PlaybackException? = player.playerError
        val state = when {
            error != null -> PlaybackStateCompat.STATE_ERROR
            stopped -> PlaybackStateCompat.STATE_STOPPED
            player.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            player.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            player.mediaItemCount == 0 -> PlaybackStateCompat.STATE_NONE
            else -> PlaybackStateCompat.STATE_PAUSED
        }
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(state, player.currentPosition, player.playbackParameters.speed)
                .setBufferedPosition(player.bufferedPosition)
                .apply { error?.let { setErrorMessage(it.errorCode, it.message) } }
                .build()
        )
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) =
        BrowserRoot(packageName, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) =
        result.sendResult(mutableListOf())

    override fun onDestroy() {
        handler.removeCallbacks(ticker)
        player.release()
        session.release()
        super.onDestroy()
    }
}
