/*
 * Runs an external SSO login as one cold flow: authenticate, save credentials, activate and
 * register the device, then fetch the library configuration and store it. Each stage starts only
 * after the previous one emits, because the stages are chained with flatMapConcat. The user
 * returned by the first stage is kept in a local variable. A small wrapper flow re-emits that user
 * each time the stored-configuration stage emits, so callers get UserInfo rather than Unit.
 */
package app.login

import app.repository.AuthenticationRepository
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo

class ExternalLoginUseCase(
    repository: AuthenticationRepository,
    configClientRepository: ConfigClientRepository,
    private val getConfiguration: FetchConfigurationUseCase,
) : LoginUseCase(repository, configClientRepository) {

    fun login(
        url: String,
        clientLibrary: ClientLibrary,
        deviceName: String,
        deviceId: String,
        deviceModel: String,
        notificationToken: String?,
    ): Flow<UserInfo> {
        // Set by the first stage. The wrapper reads it only after later stages have emitted, so it
        // is filled by then.
        var user: UserInfo? = null
        // Unmapped or missing SSO types become an empty string here, unlike in the URL use case,
        // which falls back to the raw type.
        val flow = getRepository()
            .externalLogin(clientLibrary, SsoAuthTypes.authTypes[clientLibrary.sso?.type] ?: "", url)
            .flatMapConcat { userInfo ->
                user = userInfo
                getRepository().saveCredentials(userInfo.session, userInfo.name, clientLibrary.clientId)
                saveActivateAndRegister(
                    loginResponse = userInfo,
                    clientCode = clientLibrary.clientId,
                    deviceName = deviceName,
                    deviceId = deviceId,
                    deviceModel = deviceModel,
                    projectId = notificationToken,
                )
            }
            .flatMapConcat { getConfiguration.fetchConfiguration(clientLibrary.url) }
            .flatMapConcat { saveSettings ->
                getConfigClientRepository().storeConfiguration(saveSettings)
            }

        return ExternalLoginFlow(flow) { user }
    }

    // Emits the logged-in user for every value of the wrapped flow.
    private class ExternalLoginFlow(
        private val flow: Flow<Unit>,
        private val user: () -> UserInfo?
    ) : Flow<UserInfo> {
        override suspend fun collect(collector: FlowCollector<UserInfo>) {
            flow.collect { collector.emit(user()!!) }
        }
    }
}
