/*
 * Passes the Boolean to the patron repository's show-recommendations call and returns its Boolean
 * flow.
 */
package reader.usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

class SetPatronsFlag(private val repository: PatronRepository) {
    operator fun invoke(flag: Boolean): Flow<Boolean> {
        return repository.postPatronsShowRecommendations(flag)
    }
}
