/*
 * Builds a SetResourcesOpened instance, taking its single constructor dependency by type from the
 * calling scope.
 */
package app.di

import app.usecase.rateandrecommend.SetResourcesOpened
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactorySetResourcesOpenedDefinition : Function2<Scope, ParametersHolder, SetResourcesOpened> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetResourcesOpened {
        return SetResourcesOpened(scope.get())
    }
}
