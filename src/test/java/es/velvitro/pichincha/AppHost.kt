package es.velvitro.pichincha

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import java.time.Duration
import app.util.AppPreferences
import backend.BackendServer
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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
        // Every device has an id the system gives it, and a push token Firebase gives the app;
        // under Robolectric neither comes.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        GlobalContext.get().get<AppPreferences>().setStringByName("FirebaseAppToken", "robolectric-push-token")
    }

    /** The activity on top, once the app has stopped starting others. */
    val current: Activity get() = controllers.last().get()

    fun launch(): Activity {
        controllers += Robolectric.buildActivity(SplashActivity::class.java).setup()
        return settle()
    }

    /**
     * Starts the app and logs in through the log-in screen as a patron would: picks [library] when
     * the screen asks for one, fills the form, accepts the terms, presses the log-in button.
     * Returns the activity the app ends on (the main screen once signed in).
     */
    fun logIn(user: String = "lector", password: String = "lectura2024", library: String = "Biblioteca Pichincha Quito"): Activity {
        launch()
        val screen = settleUntil { it.findViewById<View>(R.id.searchLibraryTextView)?.isShown == true || it.findViewById<View>(R.id.idEditText)?.isShown == true }
        if (screen.findViewById<View>(R.id.searchLibraryTextView).isShown) {
            screen.findViewById<View>(R.id.searchLibraryTextView).performClick()
            settle(300)
            findText(ShadowDialog.getLatestDialog().window!!.decorView, library)!!.performClick()
            settleUntil { it.findViewById<View>(R.id.idEditText).isShown }
        }
        screen.findViewById<TextView>(R.id.idEditText).text = user
        screen.findViewById<TextView>(R.id.passwordEditText).text = password
        screen.findViewById<CheckBox>(R.id.termsCheckBox).let { if (it.isShown && !it.isChecked) it.performClick() }
        settle(300)
        screen.findViewById<View>(R.id.loginButton).performClick()
        return settleUntil { it !== screen }
    }

    /** Settles until [done] holds for the activity on top (or [timeoutMillis] pass). */
    fun settleUntil(timeoutMillis: Long = 30000, done: (Activity) -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done(settle(300)) && System.currentTimeMillis() < end) Unit
        return current
    }

    /** The first view under [root] showing [text]. */
    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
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
