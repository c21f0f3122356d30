/*
 * Supplies Koin with a RateAndRecommendUseCase whose single constructor argument is looked up in
 * the scope by its type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rateandrecommend.RateAndRecommendUseCase

object RateAndRecommendUseCaseDefinition : (Scope, ParametersHolder) -> RateAndRecommendUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RateAndRecommendUseCase =
        RateAndRecommendUseCase(scope.get())
}
