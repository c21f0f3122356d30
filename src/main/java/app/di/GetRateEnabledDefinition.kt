/*
 * Builds GetRateEnabled with its rateAndRecommendRepository resolved by type from the Koin scope.
 * The parameter holder is ignored.
 */
package app.di

import app.usecase.rateandrecommend.GetRateEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRateEnabledDefinition :
    Function2<Scope, ParametersHolder, GetRateEnabled> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GetRateEnabled(rateAndRecommendRepository = p1.get())


}
