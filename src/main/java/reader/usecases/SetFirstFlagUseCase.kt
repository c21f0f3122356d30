/*
 * Stores the given flag through setLocalFileFlag on the notifications repository.
 */
package reader.usecases

import app.repository.NotificationsRepository

class SetFirstFlagUseCase(private val repository: NotificationsRepository) {
    operator fun invoke(flag: Boolean) = repository.setLocalFileFlag(flag)
}
