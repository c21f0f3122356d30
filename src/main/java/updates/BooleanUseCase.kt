/*
 * Returns the repository's canCheckAppUpdate result directly, with no added logic.
 */
package updates

import app.repository.UpdateNotificationRepository

class BooleanUseCase(private val repository: UpdateNotificationRepository) {
    fun execute() = repository.canCheckAppUpdate()
}
