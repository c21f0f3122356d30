/*
 * Builds a GetFilePathUseCase backed by HistoryRepository, which it resolves from the supplied
 * Koin scope.
 */
package app.di

import usecase.GetFilePathUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.HistoryRepository

/**
 * Scoped definition for GetFilePathUseCase
 */
object GetFilePathUseCaseDefinition : Function2<Scope, ParametersHolder, GetFilePathUseCase> {
    /**
     * The explicit type argument chooses HistoryRepository. A missing binding makes Koin throw at
     * this call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFilePathUseCase = GetFilePathUseCase(
        repository = scope.get<HistoryRepository>()
    )
}
