/*
 * Builds a CheckFileTypeUseCase, resolving its repository from the current Koin scope with get().
 */
package app.di

import org.koin.core.scope.Scope
import usecase.CheckFileTypeUseCase
import org.koin.core.parameter.ParametersHolder

object HistoryServiceDefinition {
    fun Scope.invoke(it: ParametersHolder): CheckFileTypeUseCase =
        CheckFileTypeUseCase(repository = get())
}
