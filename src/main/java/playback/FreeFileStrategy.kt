/*
 * Gives the ExoPlayerStrategy base a media3 MediaController bound to FreeFileMediaPlayerService,
 * using a SessionToken that names that service's component.
 */
package playback

import android.content.ComponentName
import android.content.Context

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture

import app.mediaplayer.GetChapters

import velvitro.reader_kotlin.ui.mediaplayer.service.FreeFileMediaPlayerService

class FreeFileStrategy(context: Context, getChaptersUseCase: GetChapters) :
    ExoPlayerStrategy(context, getChaptersUseCase) {

    /**
     * buildAsync returns at once, and the future completes only after the controller has connected
     * to the service's session.
     */
    override fun createControllerFuture(): ListenableFuture<MediaController> {
        return MediaController.Builder(
            context,
            SessionToken(
                context,
                ComponentName(context, FreeFileMediaPlayerService::class.java)
            )
        ).buildAsync()
    }
}
