package app.di

import devices.DeviceListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository

/**
 * Scoped definition for DeviceListUseCase
 */
object DeviceListUseCaseDefinition : Function2<Scope, ParametersHolder, DeviceListUseCase> {
    /**
     * The lookup uses VelvitroRepository explicitly, independent of the constructor parameter's
     * declared type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceListUseCase = DeviceListUseCase(
        repository = scope.get<VelvitroRepository>()
    )
}
