/*
 * Forwards a skill id to Repository.getSkillStatus and returns its Unit-valued Flow unchanged.
 */
package app.usecase2

import app.repository.Repository
import kotlinx.coroutines.flow.Flow

class GetSkillStatusUseCase(private val repository: Repository) {
    fun getSkillStatus(skillId: String): Flow<Unit> {
        return repository.getSkillStatus(skillId)
    }
}
