/*
 * Passes a user id and a device to the account repository and returns its Boolean flow as is.
 */
package usecases

import app.device.Device
import app.repository.AccountRepository
import kotlinx.coroutines.flow.Flow

class DeviceRegisteredUseCase(private val repository: AccountRepository) {

    fun checkDevice(userId: String, device: Device): Flow<Boolean> {
        return repository.deleteAccount(userId, device)
    }
}
