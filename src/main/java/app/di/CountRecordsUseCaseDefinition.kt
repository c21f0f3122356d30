/*
 * Creates a CountRecordsUseCase with its single dependency resolved from the Koin scope by type.
 */
package app.di

import bookshelf2.CountRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CountRecordsUseCaseDefinition: Function2<Scope, ParametersHolder, CountRecordsUseCase> = { scope, _ ->
    CountRecordsUseCase(scope.get())
}
