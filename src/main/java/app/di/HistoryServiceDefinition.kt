package app.di

import org.koin.core.scope.Scope
import usecase.CheckFileTypeUseCase

object HistoryServiceDefinition {
    /**
     * Member extension without operator, so callers need this object in scope to call it.
     */
    fun Scope.invoke(it: tx.a_2): CheckFileTypeUseCase =
        CheckFileTypeUseCase(historyRepository = get())
}
