/*
 * Sends the Boolean to the patron repository's auto-accept-holds call and returns its Boolean
 * flow.
 */
package reader.usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

class GetPatronsConfigFlag(private val repository: PatronRepository) {
    operator fun invoke(flag: Boolean): Flow<Boolean> {
        return repository.postPatronsAutoAcceptHolds(flag)
    }
}
