/*
 * Logs in and builds one chained flow. The repository login result is kept, then credentials are
 * saved and the session is activated and registered. Next the client library's configuration is
 * fetched and stored, and the flow ends by emitting the kept user info.
 */
package app.login

import app.repository.AuthenticationRepository
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo

class LoginUseCase2(
    repository: AuthenticationRepository,
    configClientRepository: ConfigClientRepository,
    private val configUseCase: FetchConfigurationUseCase
) : LoginUseCase(repository, configClientRepository){

    /**
     * Set by the first map step and read by every later step, so that step must run before them.
     */
    private lateinit var userInfo: UserInfo

    fun login(
        id: String,
        password: String,
        username: String?,
        clientLibrary: ClientLibrary,
        deviceName: String,
        deviceId: String,
        deviceModel: String,
        userId: Int?,
        situationId: String?
    ) = getRepository().login(id, password, username, clientLibrary, userId)
        .map {
            userInfo = it
        }.flatMapLatest {
            getRepository().saveCredentials(
                userInfo.session,
                password,
                username
            )
            // This last expression is the flow the step switches to, so its emissions drive the
            // configuration fetch.
            saveActivateAndRegister(
                userInfo,
                clientLibrary.clientId,
                deviceName,
                deviceId,
                deviceModel,
                situationId
            )
        }
        .flatMapLatest {
            // The configuration comes from the library URL; the value from the previous step is
            // ignored.
            configUseCase.fetchConfiguration(clientLibrary.url)
        }.flatMapLatest {
            getConfigClientRepository().storeConfiguration(it)
        }.map { userInfo }
}
