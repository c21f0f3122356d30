/*
 * Holds a private UpdateNotificationRepository but declares no members that use it.
 */
package updates

import app.repository.UpdateNotificationRepository

class RepositoryHolder(private val repository: UpdateNotificationRepository)
