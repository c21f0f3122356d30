// Stand-in for the Findaway AudioEngine SDK's entry points (AudioEngine, DownloadEngine, LogLevel, AudioEngineConfig,
// AudioEngineService, its Koin component and LogUtil); not the library's code. There is no audio service behind it.
package io.audioengine.mobile

import android.content.Context
import android.util.Log
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module

enum class LogLevel { VERBOSE, DEBUG, INFO, NONE }

/** The session the engine was started with. */
data class AudioEngineConfig(val sessionId: String, val logLevel: LogLevel)

/** The SDK's client of the audio service; the stand-in has no service to call. */
class AudioEngineService(val config: AudioEngineConfig)

/** Where downloaded audio goes. */
class DownloadEngine {
    var downloadRoot: String? = null
        private set

    fun setDownloadRoot(path: String) {
        downloadRoot = path
    }
}

/** The engine, started once a session with [init]. */
class AudioEngine private constructor(val config: AudioEngineConfig) {

    val downloadEngine = DownloadEngine()

    fun sessionId(): String = config.sessionId

    companion object {
        @JvmStatic
        var instance: AudioEngine? = null
            private set

        /** Starts the engine for [sessionId]; a new session replaces the engine of the one before. */
        @JvmStatic
        fun init(context: Context, sessionId: String, logLevel: LogLevel) {
            if (instance?.sessionId() != sessionId) instance = AudioEngine(AudioEngineConfig(sessionId, logLevel))
        }

        @JvmStatic
        fun initialized(): Boolean = instance != null
    }
}

/** The SDK's own Koin container, apart from the app's: it gives the audio service for a config. */
abstract class AEKoinComponent : KoinComponent {
    override fun getKoin(): Koin = sdkKoin

    private companion object {
        val sdkKoin: Koin by lazy {
            koinApplication {
                modules(module { factory { (config: AudioEngineConfig) -> AudioEngineService(config) } })
            }.koin
        }
    }
}

object LogUtil {
    private fun enabled(level: LogLevel) =
        (AudioEngine.instance?.config?.logLevel ?: LogLevel.INFO).let { it != LogLevel.NONE && it <= level }

    fun debug(tag: String, message: String) {
        if (enabled(LogLevel.DEBUG)) Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        if (enabled(LogLevel.INFO)) Log.i(tag, message)
    }
}
