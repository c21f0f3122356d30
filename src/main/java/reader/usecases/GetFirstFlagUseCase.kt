/*
 * Returns what isResourceAvailable on the notifications repository returns, with no change.
 */
package reader.usecases

import app.repository.NotificationsRepository

class GetFirstFlagUseCase(private val repository: NotificationsRepository) {
    operator fun invoke() = repository.isResourceAvailable()
}
