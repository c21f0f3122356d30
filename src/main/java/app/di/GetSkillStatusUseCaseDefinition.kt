/*
 * Builds a GetSkillStatusUseCase backed by the generic Repository type resolved from the Koin
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.Repository
import app.usecase2.GetSkillStatusUseCase

/**
 * Factory definition for GetSkillStatusUseCase
 */
object GetSkillStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetSkillStatusUseCase> {
    /**
     * GetTitleUseCaseDefinition also resolves app.repository.Repository, so both use cases depend
     * on that one binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSkillStatusUseCase = GetSkillStatusUseCase(
        repository = scope.get<Repository>()
    )
}
