/*
 * Passes the new and old password, user ID and sessions unchanged to the patron repository and
 * returns its Boolean flow.
 */
package reader.usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

class ChangePassword(private val repository: PatronRepository) {

    operator fun invoke(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean> {
        return repository.postPatronsNewPassword(newPassword, oldPassword, userID, sessions)
    }
}
