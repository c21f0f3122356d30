/*
 * Builds a GetPatronsConfigFlag on the repository resolved from the Koin scope running this
 * definition.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetPatronsConfigFlag
import org.koin.core.parameter.ParametersHolder

internal object GetPatronsConfigFlagScopedFactory : Function2<Scope, ParametersHolder, GetPatronsConfigFlag> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPatronsConfigFlag { return GetPatronsConfigFlag(repository = scope.get()) }
}
