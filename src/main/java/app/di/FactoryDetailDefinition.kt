package app.di

import org.koin.core.scope.Scope
import app.usecase2.GetSkillUseCase

internal object FactoryDetailDefinition : ((Scope, tx.a_2) -> GetSkillUseCase) {
  /**
   * Builds GetSkillUseCase from scope; throws if its dependency is unregistered.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetSkillUseCase =
    GetSkillUseCase(scope.get())
}
