/*
 * Passes offset and limit straight to getNotificationList to request one page of notifications.
 */
package reader.usecases

import app.repository.NotificationsRepository

class GetNotificationsPageUseCase(private val repository: NotificationsRepository) {
    operator fun invoke(offset: Int, limit: Int) = repository.getNotificationList(offset, limit)
}
