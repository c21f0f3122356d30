/*
 * Builds a GetDeviceRootedStatusUseCase from a fixed first argument and one dependency resolved
 * from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetDeviceRootedStatusUseCase

internal object FactoryGetDeviceRootedStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetDeviceRootedStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDeviceRootedStatusUseCase {
        // The false literal is set here on every call and is never taken from params or the scope.
        return GetDeviceRootedStatusUseCase(false, scope.get())
    }
}
