/*
 * Creates a GetRecordByIdUseCase, resolving its single constructor argument from the Koin scope by
 * type.
 */
package app.di

import bookshelf2.GetRecordByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetRecordByIdUseCaseDefinition: Function2<Scope, ParametersHolder, GetRecordByIdUseCase> = { scope, _ ->
    GetRecordByIdUseCase(scope.get())
}
