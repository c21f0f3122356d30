/*
 * Hands one device to the account repository and returns the resulting flow of Device without
 * transforming it.
 */
package devices

import app.device.Device
import app.repository.AccountRepository
import kotlinx.coroutines.flow.Flow

class RegisterDeviceUseCase(private val repository: AccountRepository) {

    fun registerDevice(device: Device): Flow<Device> {
        return repository.deactivateDevice(device)
    }
}
