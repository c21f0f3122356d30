package es.velvitro.pichincha

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.navigation.directions.GlobalNavDirections
import com.google.gson.JsonParser
import app.util.AppPreferences
import backend.BackendServer
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import velvitro.reader_kotlin.ui.introduction.views.IntroductionActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/**
 * The host's part of a run under Robolectric: the backend stand-in on loopback, the app's library
 * address pointed at it, and the activities the app starts brought up one after the other, as
 * the system would.
 */
class AppHost : ExternalResource() {

    val backend = BackendServer().start()
    private val application: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val launchIntents = mutableMapOf<ActivityController<out Activity>, Intent>()
    private val destroyed = mutableSetOf<ActivityController<out Activity>>()

    /** What the app asked other apps to show (share sheet, browser, store page, ...), in order. */
    val othersStarted = mutableListOf<Intent>()

    init {
        GlobalContext.get().get<AppPreferences>().setStringByName("PreferenceLibraryUrl", backend.baseUrl())
        // Every device has an id the system gives it, and a push token Firebase gives the app;
        // under Robolectric neither comes.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        GlobalContext.get().get<AppPreferences>().setStringByName("FirebaseAppToken", "robolectric-push-token")
        // The device is on Wi-Fi (Robolectric's default network is mobile data, where the app asks before streaming).
        connect(ConnectivityManager.TYPE_WIFI)
        // The system binds the app's own services (the players' MediaSessionServices) when it asks.
        System.setProperty("robolectric.bindRealServices", "true")
        // The device has free space (Robolectric's file systems report none).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
    }

    /**
     * The device's active network becomes [type] (Wi-Fi or mobile data), connected to the internet
     * as a device's is: the old-style network info and the network's capabilities.
     */
    fun connect(type: Int) {
        val manager = shadowOf(application.getSystemService(ConnectivityManager::class.java))
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(if (type == ConnectivityManager.TYPE_WIFI) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (type == ConnectivityManager.TYPE_WIFI) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        manager.setNetworkCapabilities(application.getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
    }

    /** The activity on top, once the app has stopped starting others and closed its own. */
    val current: Activity get() = controllers.last { !it.get().isFinishing }.get()

    fun launch(): Activity {
        controllers += Robolectric.buildActivity(SplashActivity::class.java).setup()
        return settle()
    }

    /**
     * Starts the app and, unless a patron is still signed in on the device, logs in through the
     * log-in screen as a patron would: picks [library] when
     * the screen asks for one, fills the form, accepts the terms, presses the log-in button,
     * and, unless told not to, gets past what's new and the interests questionnaire. Returns the
     * activity the app ends on (the main screen once signed in).
     */
    fun logIn(user: String = "lector", password: String = "lectura2024", library: String = "Biblioteca Pichincha Quito", skipStartScreens: Boolean = true): Activity {
        // A patron still signed in on this device comes straight to the main screen.
        if (launch() !is MainActivity) logInThroughScreen(user, password, library)
        // After the first log-in come, once and one after the other, the library's introduction
        // page (the patron closes it), what's new over the main screen and the interests
        // questionnaire in it (accepted and skipped, unless told not to); each is waited for.
        var next = settle(3000)
        repeat(6) {
            if (next is IntroductionActivity) next.findViewById<View>(R.id.close_button).performClick()
            else if (!skipStartScreens || !skipStartScreen(next)) return next
            next = settle(3000)
        }
        return next
    }

    private fun logInThroughScreen(user: String, password: String, library: String) {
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
        settleUntil { it !== screen }
    }

    /** Accepts what's new or skips the questionnaire, where one shows; false when neither does. */
    private fun skipStartScreen(main: Activity): Boolean {
        val whatsNew = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.novelties_title) != null }
        val skip = main.findViewById<View>(R.id.onboarding_skip_button)?.takeIf { it.isShown }
        (whatsNew?.findViewById(R.id.accept_button) ?: skip ?: return false).performClick()
        return true
    }

    /** Settles until [done] holds for the activity on top (or [timeoutMillis] pass). */
    fun settleUntil(timeoutMillis: Long = 30000, done: (Activity) -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done(settle(300)) && System.currentTimeMillis() < end) Unit
        return current
    }

    /** The first view under [root] showing [text]. */
    fun findText(root: View, text: String): View? = findText(root) { it == text }

    /**
     * Runs the main thread while the app works on its own threads, and brings up each activity it
     * starts, until nothing new happens for a while: no screen changes and no call to the backend.
     */
    fun settle(quietMillis: Long = 1500, timeoutMillis: Long = 20000): Activity {
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        var seen = screens()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            catchUp()
            if (screens() != seen) {
                seen = screens()
                quietSince = System.currentTimeMillis()
            }
            // Not quiet while the backend is answering the app.
            quietSince = maxOf(quietSince, backend.lastActive())
            Thread.sleep(20)
        }
        return current
    }

    /**
     * Starts what the app started and takes down what it finished, until neither is left: taking
     * an activity down runs the app's pending work, which may start or finish others.
     */
    private fun catchUp() {
        while (true) {
            // Robolectric hands the started activities back last first; the system starts them in order.
            val started = generateSequence { shadowOf(application).nextStartedActivity }.toList()
            started.asReversed().forEach(::start)
            if (started.isEmpty() && !takeDownFinished()) return
        }
    }

    /** What shows: the activities up, the dialogs showing and the main navigation's destination. */
    private fun screens(): List<Any?> {
        val top = controllers.lastOrNull { !it.get().isFinishing }?.get()
        val host = top?.findViewById<View>(R.id.nav_host_fragment)
        return listOf(controllers.size - destroyed.size, ShadowDialog.getShownDialogs().count { it.isShowing },
            host?.let { runCatching { Navigation.findNavController(it).currentDestination?.id }.getOrNull() })
    }

    /**
     * Takes an activity the app starts as the system would: one of the app's own is brought up; a
     * permission request is answered as a patron who allows it; another app's screen is noted in
     * [othersStarted], not launched.
     */
    private fun start(intent: Intent) {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") return allow(intent)
        val target = intent.component ?: application.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        if (target == null || target.packageName != application.packageName) {
            othersStarted += intent
            return
        }
        val controller = Robolectric.buildActivity(Class.forName(target.className) as Class<Activity>, intent).setup()
        controllers += controller
        launchIntents[controller] = intent
    }

    private fun allow(request: Intent) {
        val permissions = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(application).grantPermissions(*permissions)
        val requester = controllers.map { it.get() }.last { shadowOf(it).lastRequestedPermission?.requestedPermissions?.contentEquals(permissions) == true }
        shadowOf(requester).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size)))
    }

    /**
     * An activity that finished is paused, stopped and destroyed, and its result, when it was
     * started for one, goes to the activity below it. False when none had finished.
     */
    private fun takeDownFinished(): Boolean {
        val finishing = controllers.filter { it.get().isFinishing && it !in destroyed }
        for (finished in finishing) {
            destroyed += finished
            finished.pause().stop().destroy()
            val caller = controllers.lastOrNull { !it.get().isFinishing }?.get() ?: continue
            val result = shadowOf(finished.get())
            try {
                shadowOf(caller).receiveResult(launchIntents[finished] ?: continue, result.resultCode, result.resultIntent)
            } catch (notForResult: NullPointerException) {
                if (notForResult.message?.startsWith("No intent matches") != true) throw notForResult
            }
        }
        return finishing.isNotEmpty()
    }

    /** The windows shown: the dialogs still showing, and the activity on top. */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } + current.window.decorView

    /** The shown text views, over all windows, whose text contains [text]. */
    fun findTexts(text: String): List<TextView> = roots().flatMap { textViews(it) }.filter { it.text.contains(text) }

    /** Every text shown, over all windows. */
    fun texts(): List<String> = roots().flatMap { textViews(it) }.map { it.text.toString() }.filter { it.isNotBlank() }

    private fun textViews(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the nearest clickable view that holds [text], as a tap would, and lets the app work. */
    fun click(text: String): Activity {
        var v: View? = findTexts(text).firstOrNull() ?: throw AssertionError("no \"$text\" among ${texts()}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        return settle()
    }

    /** Makes the screen on top again, as a rotation does, and lets it settle. */
    fun recreate(): Activity {
        controllers.last { !it.get().isFinishing }.recreate()
        return settle()
    }

    /** Opens one of the main screen's sections from its bottom bar. */
    fun openSection(itemId: Int): Activity {
        current.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        return settle()
    }

    /** Opens a title's page from the main screen, by the app's global navigation action. */
    fun openTitle(recordId: String): Activity {
        Navigation.findNavController(current, R.id.nav_host_fragment).navigate(GlobalNavDirections.recordNavAction(recordId, null))
        return settle()
    }

    /** Lends [recordId] to the seed patron "lector", logs in and opens the loan from the bookshelf. */
    fun openLoan(recordId: String): Activity {
        backendCall("POST", "/records/$recordId/checkout?userId=501")
        val main = logIn()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_bookshelf_nav_graph)
        settle()
        main.findViewById<RecyclerView>(R.id.bookshelf_recycler_view).getChildAt(0).findViewById<View>(R.id.containerLayout).performClick()
        return settle()
    }

    /** Opens the section titled [title] from the main screen's More menu, as a tap on its row. */
    fun openFromMore(title: Int): Activity {
        val rows = current.findViewById<ViewGroup>(R.id.more_options_list)
        val text = current.getString(title)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> findText(row) { it.startsWith(text) } != null }.performClick()
        return settle()
    }

    /** The first view under [root] whose text [matches]. */
    fun findText(root: View, matches: (String) -> Boolean): View? = when {
        root is TextView && matches(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), matches) }
        else -> null
    }

    /**
     * Calls the backend stand-in as another client of the library would (a loan made at the desk,
     * a look at what the app stored): [path] under its API, with a client token; returns the
     * answer's text.
     */
    fun backendCall(method: String, path: String): String {
        fun send(method: String, path: String, bearer: String?): String {
            val connection = URL(backend.baseUrl().trimEnd('/') + BackendServer.API + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        }
        val token = JsonParser.parseString(
            send("POST", "/token?grant_type=client_credentials&client_secret=local-opac-client-key", null)
        ).asJsonObject["access_token"].asString
        return send(method, path, token)
    }

    fun stop() {
        controllers.filter { it !in destroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    /** As a test's rule: after the test, the app and the backend stop, and so does Koin. */
    override fun after() {
        stop()
        stopKoin()
    }
}
