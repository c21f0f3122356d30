/*
 * Koin definition that constructs GetRecommendEnabled, resolving its single constructor dependency
 * from the scope by the parameter's type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.rateandrecommend.GetRecommendEnabled

object GetRecommendEnabledDefinition : (Scope, ParametersHolder) -> GetRecommendEnabled {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetRecommendEnabled =
        GetRecommendEnabled(scope.get())
}
