package app.di

import bookshelf2.CountRecordsUseCase
import org.koin.core.scope.Scope

object ReaderProgressDefinition{
    /**
     * Operator form, so callers can write scope(param) inside this object's context.
     */
    operator fun Scope.invoke(it: tx.a_2) : CountRecordsUseCase = CountRecordsUseCase(
        repository = get()
    )
}
