/*
 * Stores a logged-in user's info, then activates and registers the current device for that user.
 * Each repository call starts only after the previous one emits.
 */
package app.login

import app.device.Device
import app.device.RegistrationDevice
import app.repository.AuthenticationRepository
import app.repository.ConfigClientRepository
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import velvitro.reader.domain.login.UserInfo

/**
 * Open so subclasses can build login flows on saveActivateAndRegister, reaching both repositories
 * through the protected getters below.
 */
open class LoginUseCase constructor(
  private val repository: AuthenticationRepository,
  private val configClientRepository: ConfigClientRepository
) {

  protected fun getConfigClientRepository() = configClientRepository

  protected fun getRepository() = repository

  /**
   * onCompletion runs updateFooter once storeUserInfo ends, whether it succeeds or fails.
   * flatMapLatest cancels an activation or registration still running when upstream emits again.
   * Each registration gets a fresh random registrationId, and a null user id becomes an empty
   * string. The flow emits the original loginResponse after registration.
   */
  @Suppress("LongParameterList")
  protected fun saveActivateAndRegister(
    loginResponse: UserInfo,
    clientCode: String?,
    deviceName: String,
    deviceId: String,
    deviceModel: String,
    projectId: String?
  ): Flow<UserInfo> =
    repository.storeUserInfo(loginResponse)
      .onCompletion { getConfigClientRepository().updateFooter().collect() }
      .map { loginResponse }
      .flatMapLatest { response ->
        getRepository().activateDevice(
          Device(
            deviceName = deviceName,
            clientCode = clientCode,
            userId = response.id,
            deviceModel = deviceModel,
            active = true,
            deviceId = deviceId
          )
        )
          .map { response }
          .flatMapLatest { identificationUserDevice ->
            getRepository().registerDevice(
              RegistrationDevice(
                registrationId = UUID.randomUUID().toString(),
                deviceId = deviceId,
                deviceName = deviceName,
                id = identificationUserDevice.id.orEmpty(),
                userId = identificationUserDevice.externalId,
                userName = identificationUserDevice.name,
                libraryId = clientCode,
                projectId = projectId
              )
            ).map { identificationUserDevice }
          }
      }
}
