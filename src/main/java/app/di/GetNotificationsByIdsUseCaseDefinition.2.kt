/*
 * Creates a GetNotificationsByIdsUseCase; its one dependency is resolved from the scope by type,
 * and injection parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsByIdsUseCase

val GetNotificationsByIdsUseCaseDefinition: Function2<Scope, ParametersHolder, GetNotificationsByIdsUseCase> = { scope, _ ->
    GetNotificationsByIdsUseCase(scope.get())
}
