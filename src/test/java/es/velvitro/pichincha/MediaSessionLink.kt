/*
 * These Robolectric shadows link sessions, controllers and transport controls in one process. A
 * session registers itself when its callback is set, and a controller registers itself when it is
 * constructed, each in a file-level list of weak references. Sessions and controllers are matched
 * by identity of their shared token. Metadata and extras set on a session are copied into each
 * matching controller and passed to that controller's callbacks. Transport calls are posted to the
 * handler of the latest registered session holding the controller's token, so a session reacts
 * only after its callback has been set and its looper has run.
 */
package es.velvitro.pichincha

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers
import java.lang.ref.WeakReference

/*
 * What the system's media session service does between a media session and its controllers, and
 * Robolectric leaves out: a controller's transport controls reach the session's callback, and the
 * metadata and extras that the session sets reach its controllers. A session and its controllers
 * share one token object, as a media browser service hands it to the app's controllers.
 */

private val sessions = mutableListOf<WeakReference<LinkedMediaSession>>()
/**
 * Weak references let sessions and controllers from finished screens be collected; mapNotNull
 * skips the entries that are already gone.
 */
private val controllers = mutableListOf<WeakReference<LinkedMediaController>>()

@Implements(MediaSession::class)
class LinkedMediaSession : ShadowMediaSession() {
    @RealObject
    lateinit var session: MediaSession
    var callback: MediaSession.Callback? = null
    lateinit var handler: Handler

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        this.callback = callback
        // With no handler given, the callback runs on the calling thread's looper, or on the main
        // looper if that thread has none.
        this.handler = handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Registration happens here rather than at construction, so a session that never sets a
        // callback cannot receive transport calls; setting a callback again adds another reference
        // to the same shadow.
        sessions += WeakReference(this)
    }

    // Identity comparison works only because a session and its controllers hold the very same
    // token object.
    private fun controllers() = controllers.mapNotNull { it.get() }.filter { it.controller.sessionToken === session.sessionToken }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) = controllers().forEach { controller ->
        controller.setMetadata(metadata)
        // The controller's stored value is set before its callbacks run, so a callback that reads
        // the controller already sees the new metadata.
        controller.callbacks.forEach { it.onMetadataChanged(metadata) }
    }

    @Implementation
    protected fun setExtras(extras: Bundle?) = controllers().forEach { controller ->
        controller.setExtras(extras)
        controller.callbacks.forEach { it.onExtrasChanged(extras) }
    }
}

@Implements(MediaController::class)
class LinkedMediaController : ShadowMediaController() {
    @RealObject
    lateinit var controller: MediaController

    override fun __constructor__(context: Context?, token: MediaSession.Token?) {
        super.__constructor__(context, token)
        controllers += WeakReference(this)
    }
}

@Implements(MediaController.TransportControls::class)
class LinkedTransportControls {
    @RealObject
    lateinit var controls: MediaController.TransportControls

    private fun send(call: MediaSession.Callback.() -> Unit) {
        // TransportControls is an inner class, and its synthetic outer field this$0 leads to the
        // controller that owns it.
        val token = ReflectionHelpers.getField<MediaController>(controls, "this$0").sessionToken
        // If several sessions share the token, the most recently registered one wins; if none
        // matches, the call is dropped.
        val session = sessions.mapNotNull { it.get() }.lastOrNull { it.session.sessionToken === token } ?: return
        // The call is posted rather than made directly, so its effect shows only after the
        // session's looper runs.
        session.handler.post { session.callback?.call() }
    }

    @Implementation fun play() = send { onPlay() }
    @Implementation fun pause() = send { onPause() }
    @Implementation fun stop() = send { onStop() }
    @Implementation fun seekTo(position: Long) = send { onSeekTo(position) }
    @Implementation fun skipToNext() = send { onSkipToNext() }
    @Implementation fun skipToPrevious() = send { onSkipToPrevious() }
    @Implementation fun skipToQueueItem(id: Long) = send { onSkipToQueueItem(id) }
    @Implementation fun setPlaybackSpeed(speed: Float) = send { onSetPlaybackSpeed(speed) }
    /**
     * Null extras become an empty Bundle before they reach the callback.
     */
    @Implementation fun prepareFromMediaId(mediaId: String, extras: Bundle?) = send { onPrepareFromMediaId(mediaId, extras ?: Bundle()) }
}
