/*
 * Returns the notifications repository's count of unread notifications, unchanged.
 */
package reader.usecases

import app.repository.NotificationsRepository

class GetCountUseCase(private val repository: NotificationsRepository) {
    operator fun invoke() = repository.getCountUnreadNotifications()
}
