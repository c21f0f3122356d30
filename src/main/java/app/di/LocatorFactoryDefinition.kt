/*
 * Returns a new LocatorFactory built with no arguments, so nothing needs to be registered in the
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases2.LocatorFactory

object LocatorFactoryDefinition : (Scope, ParametersHolder) -> LocatorFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocatorFactory =
        LocatorFactory()
}
