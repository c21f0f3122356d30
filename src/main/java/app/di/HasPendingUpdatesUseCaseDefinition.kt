/*
 * Creates a HasPendingUpdatesUseCase; its one constructor dependency comes from the Koin scope,
 * resolved by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.HasPendingUpdatesUseCase

val HasPendingUpdatesUseCaseDefinition: Function2<Scope, ParametersHolder, HasPendingUpdatesUseCase> = { scope, _ ->
    HasPendingUpdatesUseCase(scope.get())
}
