package usecases

import app.repository.ProfileRepository
import app.user.UserGroup2
import kotlinx.coroutines.flow.Flow

class GetSummaryUseCase(private val repository: ProfileRepository) {
    /**
     * Exposes the repository's user group flow without any transformation.
     */
    fun getSummary(): Flow<UserGroup2> {
        return repository.getUserGroups()
    }
}
