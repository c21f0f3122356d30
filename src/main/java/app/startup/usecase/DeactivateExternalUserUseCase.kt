/*
 * Deactivates this device for the current user and ends the session. It builds an inactive Device
 * from the first library emission's client id and the current user id, sends it, then runs logout,
 * the user-value reset and the session save in turn.
 */
package app.startup.usecase

import app.device.Device
import app.repository.AuthenticationRepository
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class DeactivateExternalUserUseCase(
    private val velvitroRepository: VelvitroRepository,
    private val authenticationRepository: AuthenticationRepository
) {
    suspend operator fun invoke(
        deviceName: String,
        deviceModel: String,
        deviceId: String
    ) = velvitroRepository.getLibrary().first().clientId.let { clientCode ->
        val userId = velvitroRepository.getCurrentUserId()
        val device = Device(
            deviceName = deviceName,
            clientCode = clientCode,
            userId = userId,
            deviceModel = deviceModel,
            active = false,
            deviceId = deviceId
        )
        // Each flatMapConcat step starts only after the previous flow emits, so logout always
        // follows deactivation, and the flow emits saveSession's result.
        velvitroRepository.deactivateDevice(device)
            .flatMapConcat { authenticationRepository.logout() }
            .flatMapConcat { velvitroRepository.resetUserValues() }
            .map {
                authenticationRepository.saveSession()
            }
    }
}
