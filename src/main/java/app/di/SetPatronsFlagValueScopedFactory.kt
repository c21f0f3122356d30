/*
 * Builds a SetPatronsFlagValue on the repository returned by the calling Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetPatronsFlagValue
import org.koin.core.parameter.ParametersHolder

internal object SetPatronsFlagValueScopedFactory : Function2<Scope, ParametersHolder, SetPatronsFlagValue> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetPatronsFlagValue { return SetPatronsFlagValue(repository = scope.get()) }
}
