/*
 * Creates a RateAndRecommendStatusUseCase for Koin, resolving its one constructor dependency from
 * the scope by type, so that type must already be registered.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rateandrecommend.RateAndRecommendStatusUseCase

object RateAndRecommendStatusUseCaseDefinition : (Scope, ParametersHolder) -> RateAndRecommendStatusUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RateAndRecommendStatusUseCase =
        RateAndRecommendStatusUseCase(scope.get())
}
