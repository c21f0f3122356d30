package interactors

import android.content.Context
import android.provider.Settings
import app.repository.AuthenticationRepository
import app.startup.usecase.DeactivateExternalUserUseCase
import helpers.LoginHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Ends the patron's session: on the server, then on the device, keeping the library and the
 * device's own settings. Deactivating also frees this device's place among the patron's devices.
 */
class LogOutInteractor(private val context: Context) : KoinComponent {

    private val authenticationRepository: AuthenticationRepository by inject()
    private val deactivateExternalUser: DeactivateExternalUserUseCase by inject()

    fun logOut(): Flow<Unit> = authenticationRepository.logout().map { authenticationRepository.saveSession() }

    /** A session the server no longer holds (a deleted account, an expired session) ends here only. */
    fun clearSession(): Flow<Unit> = flowOf(authenticationRepository.saveSession())

    suspend fun deactivate(): Flow<Unit> {
        val helper = LoginHelper()
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return deactivateExternalUser(helper.deviceName(), helper.deviceModel(), deviceId)
    }
}
