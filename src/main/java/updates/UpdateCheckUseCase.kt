/*
 * Passes the given string to the repository's isLastNotificationUpdate and returns its answer
 * unchanged.
 */
package updates

import app.repository.UpdateNotificationRepository

class UpdateCheckUseCase(private val repository: UpdateNotificationRepository) {
    fun isUpdated(lastNotificationUpdateApp: String) =
        repository.isLastNotificationUpdate(lastNotificationUpdateApp)
}
