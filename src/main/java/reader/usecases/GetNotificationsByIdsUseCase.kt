/*
 * Invoking with a list of notification ids passes them to deleteNotifications on the notifications
 * repository.
 */
package reader.usecases

import app.repository.NotificationsRepository

class GetNotificationsByIdsUseCase(private val repository: NotificationsRepository) {
    operator fun invoke(notificationIDs: List<String>) =
        repository.deleteNotifications(notificationIDs)
}
