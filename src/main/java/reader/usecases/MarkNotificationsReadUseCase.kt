/*
 * Posts read status for notifications. Invoking with a single notification wraps it in a one-item
 * list and sends it through markNotifications, which returns the repository's Boolean Flow.
 */
package reader.usecases

import app.repository.NotificationsRepository
import interests.Notification
import kotlinx.coroutines.flow.Flow

class MarkNotificationsReadUseCase(private val repository: NotificationsRepository) {
    operator fun invoke(notification: Notification) = markNotifications(listOf(notification))
    fun markNotifications(notifications: List<Notification>): Flow<Boolean> =
        repository.postNotificationRead(notifications)
}
