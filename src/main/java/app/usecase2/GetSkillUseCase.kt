/*
 * Forwards a skill id to Repository.getSkill and returns the resulting SkillDetail Flow unchanged.
 */
package app.usecase2

import skills.SkillDetail
import app.repository.Repository
import kotlinx.coroutines.flow.Flow

class GetSkillUseCase(private val repository: Repository) {
    fun getSkill(skillId: String): Flow<SkillDetail> {
        return repository.getSkill(skillId)
    }
}
