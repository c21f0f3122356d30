/*
 * Builds a GetNotificationPermissionRequestedUseCase, resolving its repository from the Koin
 * scope. The return type is inferred from the expression body.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetNotificationPermissionRequestedUseCase

internal object GetNotificationPermissionRequestedUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetNotificationPermissionRequestedUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GetNotificationPermissionRequestedUseCase(repository = p1.get())
}
