package playback

import androidx.media3.common.Player

/**
 * A way of playing a loan's chapters (a media3 session service for each kind of file). The player
 * screen's view model drives it and listens to it.
 */
interface PlaybackModel {

    /** Set by the view model before its first addListener; handed back to every listener. */
    var initValues: InitValues

    data class InitValues(val speed: Float, val chapterIndex: Int, val position: Long)

    /** startMode 0 is a fresh start; reset puts it back to 0. */
    data class PlayData(
        val id: String,
        val recordId: String,
        val title: String,
        val subtitle: String,
        val path: String,
        val isAudio: Boolean,
        val chapterIndex: Int,
        val position: Long,
        var startMode: Int = 0
    ) {
        /** The same values under the names QuanerelStrategy gives them. */
        val playDataId get() = id
        var status: Int
            get() = startMode
            set(value) { startMode = value }
    }

    /** duration is in seconds; half30ListenedId is the chapter's media id. */
    data class Chapter(
        val uri: String,
        val title: String,
        val half30ListenedId: Int,
        val recordId: String,
        val loanId: String,
        val nubePlayerId: String,
        val duration: Long,
        val chapterPosition: Int
    ) {
        /**
         * A chapter as QuanerelPlayerService describes it: its index is its media id, its position
         * its order; the part (spine) it lies in is not kept.
         */
        constructor(
            id: String, title: String, length: Long, sourceUrl: String, urlToken: String,
            index: Int, position: Int, spineIndex: Int, spinePos: Int
        ) : this(sourceUrl, title, index, "", id, urlToken, length, position)
    }

    interface PlaybackListener {
        fun onControllerConnected()
        fun onInitValues(initValues: InitValues)
        fun onChaptersLoaded(chapters: List<Chapter>)
        fun onMediaItemChanged(mediaId: String)
        fun onPositionDiscontinuity(position: Long)
        fun onLoadingChanged(isLoading: Boolean)
        fun onPlayWhenReadyChanged(playWhenReady: Boolean)
        fun onError(errorCode: Int)
        fun onStopped()
    }

    fun getController(): Player?
    fun play(playData: PlayData)
    fun play()
    fun pause()
    /** Plays again after a pause; a strategy with nothing more to do for it just plays. */
    fun resume() = play()
    fun stop()
    fun release()
    fun reset(forward: Boolean)
    fun isPlaying(): Boolean
    fun seekTo(m: Long)
    fun seekToChapter(chapterIndex: Int, position: Long)
    fun skipToPrevious()
    fun setPlaybackSpeed(s: Float)
    fun getPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun getCurrentChapterIndex(): Int
    fun addListener(listener: PlaybackListener)
    fun removeListener(listener: PlaybackListener)
}
