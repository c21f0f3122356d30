/*
 * Returns the profile repository's flow of user groups unchanged, for callers to collect.
 */
package usecases

import app.repository.ProfileRepository
import groups.UserGroups
import kotlinx.coroutines.flow.Flow

class GetSummaryUseCase(private val repository: ProfileRepository) {
    fun getSummary(): Flow<UserGroups> {
        return repository.getUserGroups()
    }
}
