/*
 * Creates a DeviceRegisteredUseCase for Koin, resolving its single constructor dependency from the
 * scope by its declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.DeviceRegisteredUseCase

object DeviceRegisteredUseCaseDefinition : (Scope, ParametersHolder) -> DeviceRegisteredUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRegisteredUseCase =
        DeviceRegisteredUseCase(scope.get())
}
