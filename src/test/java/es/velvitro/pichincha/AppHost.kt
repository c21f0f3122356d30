package es.velvitro.pichincha

import android.app.Activity
import android.app.Application
import android.os.Looper
import java.time.Duration
import app.util.AppPreferences
import backend.BackendServer
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/**
 * The host's part of a run under Robolectric: the backend stand-in on loopback, the app's library
 * address pointed at it, and the activities the app starts brought up one after the other, as
 * the system would.
 */
class AppHost {

    val backend = BackendServer().start()
    private val application: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        GlobalContext.get().get<AppPreferences>().setStringByName("PreferenceLibraryUrl", backend.baseUrl())
    }

    /** The activity on top, once the app has stopped starting others. */
    val current: Activity get() = controllers.last().get()

    fun launch(): Activity {
        controllers += Robolectric.buildActivity(SplashActivity::class.java).setup()
        return settle()
    }

    /**
     * Runs the main thread while the app works on its own threads, and brings up each activity it
     * starts, until nothing new happens for a while.
     */
    fun settle(quietMillis: Long = 1500, timeoutMillis: Long = 20000): Activity {
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(application).nextStartedActivity
            if (next != null) {
                controllers += Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
                quietSince = System.currentTimeMillis()
            }
            Thread.sleep(20)
        }
        return current
    }

    fun stop() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }
}
