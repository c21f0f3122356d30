/*
 * Creates a GetRecordUseCase with its one dependency resolved from the scope by type.
 */
package app.di

import bookshelf2.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetRecordUseCaseDefinition: Function2<Scope, ParametersHolder, GetRecordUseCase> = { scope, _ ->
    GetRecordUseCase(scope.get())
}
