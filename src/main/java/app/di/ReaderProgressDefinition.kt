/*
 * Declares an operator invoke that builds a CountRecordsUseCase from a repository resolved in the
 * Koin scope.
 */
package app.di

import bookshelf2.CountRecordsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ReaderProgressDefinition{
    operator fun Scope.invoke(it: ParametersHolder) : CountRecordsUseCase = CountRecordsUseCase(
        repository = get()
    )
}
