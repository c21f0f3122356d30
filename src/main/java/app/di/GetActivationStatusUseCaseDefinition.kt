/*
 * Builds a GetActivationStatusUseCase from two repositories resolved from the Koin scope, plus a
 * device ID read from AppUtils at construction time.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ConfigClientRepository
import app.repository.VelvitroRepository
import app.startup.usecase.GetActivationStatusUseCase
import app.utils.AppUtils

/**
 * Scoped definition for GetActivationStatusUseCase
 */
object GetActivationStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetActivationStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetActivationStatusUseCase {
        val velvitroRepository: VelvitroRepository = scope.get()
        val configClientRepository: ConfigClientRepository = scope.get()
        // The ID is read once per invoke and stays fixed for that instance. Because a failed get
        // throws first, it is read only after both repository lookups succeed.
        val deviceId = AppUtils.getAndroidId()

        return GetActivationStatusUseCase(
            velvitroRepository = velvitroRepository,
            configClientRepository = configClientRepository,
            deviceId = deviceId
        )
    }
}
