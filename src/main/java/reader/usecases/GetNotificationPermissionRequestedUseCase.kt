/*
 * Wraps isLocalFileAvailable in a cold Flow that calls the repository and emits its result once on
 * each collection.
 */
package reader.usecases

import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.flow

class GetNotificationPermissionRequestedUseCase(private val repository: NotificationsRepository) {
    operator fun invoke() = flow {
        emit(repository.isLocalFileAvailable())
    }
}
