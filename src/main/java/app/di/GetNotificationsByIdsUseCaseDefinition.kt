/*
 * Creates a GetNotificationsByIdsUseCase for Koin, wiring in the repository resolved from the
 * scope passed to invoke.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsByIdsUseCase

internal object GetNotificationsByIdsUseCaseDefinition : Function2<Scope, ParametersHolder, GetNotificationsByIdsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetNotificationsByIdsUseCase {
        return GetNotificationsByIdsUseCase(
            repository = scope.get()
        )
    }
}
