/*
 * Creates a RateAndRecommendUseCase from two dependencies, each resolved from the Koin scope by
 * the type of its constructor parameter.
 */
package app.di

import app.usecase.rateandrecommend.RateAndRecommendUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RateAndRecommendUseCaseDefinition: Function2<Scope, ParametersHolder, RateAndRecommendUseCase> = { scope, _ ->
    RateAndRecommendUseCase(
        scope.get(),
        scope.get()
    )
}
