/*
 * Creates a GetUserNameUseCase with its single dependency resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

val GetUserNameUseCaseDefinition: Function2<Scope, ParametersHolder, GetUserNameUseCase> = { scope, _ ->
    GetUserNameUseCase(scope.get())
}
