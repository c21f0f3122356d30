/*
 * Creates a GetItemByIdUseCase, resolving its single constructor argument from the Koin scope by
 * type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetItemByIdUseCase

val GetItemByIdUseCaseDefinition: Function2<Scope, ParametersHolder, GetItemByIdUseCase> = { scope, _ ->
    GetItemByIdUseCase(scope.get())
}
