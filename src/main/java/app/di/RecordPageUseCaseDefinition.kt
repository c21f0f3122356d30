/*
 * Creates a RecordPageUseCase for Koin, with its one constructor argument fetched from the scope
 * by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.RecordPageUseCase

object RecordPageUseCaseDefinition : (Scope, ParametersHolder) -> RecordPageUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordPageUseCase =
        RecordPageUseCase(scope.get())
}
