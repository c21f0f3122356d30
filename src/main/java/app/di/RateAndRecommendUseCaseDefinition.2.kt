/*
 * Builds the RateAndRecommendUseCase for Koin, injecting the RateAndRecommendRepository that the
 * scope resolves by type.
 */
package app.di

import app.repository.RateAndRecommendRepository
import app.usecase.rateandrecommend.RateAndRecommendUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RateAndRecommendUseCaseDefinition : Function2<Scope, ParametersHolder, RateAndRecommendUseCase> {
  /**
   * RecommendUseCaseDefinition resolves this same repository type, so both use cases work against
   * the same data source.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): RateAndRecommendUseCase = RateAndRecommendUseCase(p1.get<RateAndRecommendRepository>())
}
