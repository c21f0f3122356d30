/*
 * Builds a GetSkillUseCase for Koin, passing in its single dependency, which the scope resolves
 * from the constructor's declared parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecase2.GetSkillUseCase
import org.koin.core.parameter.ParametersHolder

internal object FactoryDetailDefinition : ((Scope, ParametersHolder) -> GetSkillUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetSkillUseCase =
    GetSkillUseCase(scope.get())
}
