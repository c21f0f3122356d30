/*
 * Reports, for each library emission, whether this device counts as activated for a user. It
 * matches the user's active devices against this device's id or the stored activation id, and a
 * match also stores its id as the activation id.
 */
package app.startup.usecase

import logging.AppLogger
import app.repository.ConfigClientRepository
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import velvitro.reader.domain.login.UserInfo

class GetActivationStatusUseCase(
    private val velvitroRepository: VelvitroRepository,
    private val configClientRepository: ConfigClientRepository,
    private val deviceId: String
) {
    operator fun invoke(userInfo: UserInfo) : Flow<Boolean> {
        return velvitroRepository.getLibrary()
            .flatMapConcat {
                combine(
                    velvitroRepository.getActiveDevices(userInfo.id.orEmpty()),
                    configClientRepository.getActivationId()
                ) { devices, activationId ->
                    val deviceTest = devices.filter { it.deviceId == deviceId || it.id == activationId }
                    if (deviceTest.isNotEmpty()) {
                        // Only the first match decides, and an active value of true or null yields
                        // true. For example, a first match with active=false yields false even if
                        // a later match is active.
                        if (deviceTest.firstOrNull()?.active != false) {
                            deviceTest.first().id?.let { configClientRepository.setActivationId(it)}
                            return@combine true
                        }
                    }
                    return@combine false
                }
            }.catch {
                AppLogger.log("Error activate")
            }
    }
}
