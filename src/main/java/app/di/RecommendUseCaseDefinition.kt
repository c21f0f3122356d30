/*
 * Builds the RecommendUseCase for Koin around the RateAndRecommendRepository that the scope
 * resolves by type.
 */
package app.di

import app.repository.RateAndRecommendRepository
import app.usecase.rateandrecommend.RecommendUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecommendUseCaseDefinition : Function2<Scope, ParametersHolder, RecommendUseCase> {
  /**
   * The repository is looked up by type whenever Koin invokes this definition.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): RecommendUseCase = RecommendUseCase(p1.get<RateAndRecommendRepository>())
}
