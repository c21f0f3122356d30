/*
 * Koin definition that constructs a DeviceRegisteredUseCase on each invoke, passing in the
 * AudiobookRepository resolved from the scope; resolution fails if that repository has no
 * definition.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AudiobookRepository
import usecases.DeviceRegisteredUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DeviceRegisteredUseCaseDefinition : Lambda<DeviceRegisteredUseCase>(2), Function2<Scope, ParametersHolder, DeviceRegisteredUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceRegisteredUseCase {
        return DeviceRegisteredUseCase(
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
