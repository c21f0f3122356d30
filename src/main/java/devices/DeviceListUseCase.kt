/*
 * Exposes one user's active devices by returning the account repository's flow unchanged.
 */
package devices

import app.device.Device
import app.repository.AccountRepository
import kotlinx.coroutines.flow.Flow

class DeviceListUseCase(private val repository: AccountRepository) {

    fun fetchDevices(userId: String): Flow<List<Device>> {
        return repository.getActiveDevices(userId)
    }
}
