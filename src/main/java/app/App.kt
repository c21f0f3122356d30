package app

import android.app.Application
import app.di.initKoin
import timber.log.Timber

/**
 * The app's process: its log and its Koin graph.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        initKoin(this)
    }
}
