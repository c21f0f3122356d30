/*
 * Creates a SaveLastReadingUseCase around the last reading repository that the Koin scope resolves
 * for that type.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecases2.SaveLastReadingUseCase
import org.koin.core.parameter.ParametersHolder

internal object SaveLastReadingUseCaseFactory : Function2<Scope, ParametersHolder, SaveLastReadingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLastReadingUseCase { return SaveLastReadingUseCase(lastReadingRepository = scope.get()) }
}
