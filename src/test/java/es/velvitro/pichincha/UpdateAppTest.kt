package es.velvitro.pichincha

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel

/**
 * The update prompt at the start when the store has a newer version (the play library's own
 * stand-in for the store, set by this test), the offer to restart once it is down, and none again
 * that day.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun newerVersionIsOfferedOnceADay() {
        val store = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        loadKoinModules(module { viewModel { UpdateAppViewModel(store, get(), get()) } })
        store.setUpdateAvailable(2)
        val main = host.logIn()
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        host.settle()
        // The snackbar's message says "Restart" too: its action is the view with that word alone.
        host.findText(main.window.decorView, main.getString(R.string.REUSABLE_KEY_RESTART))!!.performClick()
        assertTrue(store.isInstallSplashScreenVisible)

        // Still there at the next start the same day, it is not offered again.
        store.installFails()
        assertEquals(UpdateAvailability.UPDATE_AVAILABLE, store.appUpdateInfo.result.updateAvailability())
        host.logIn()
        assertFalse(store.isConfirmationDialogVisible)
    }
}
