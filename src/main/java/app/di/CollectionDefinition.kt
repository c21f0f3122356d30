/*
 * Builds a new RegisterDeviceUseCase whose repository is resolved from the surrounding Koin scope.
 */
package app.di

import devices.RegisterDeviceUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CollectionDefinition {
    fun Scope.invoke(it: ParametersHolder): RegisterDeviceUseCase = RegisterDeviceUseCase(repository = get())
}
