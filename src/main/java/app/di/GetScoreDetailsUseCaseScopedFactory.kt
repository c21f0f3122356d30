package app.di

import org.koin.core.scope.Scope
import score.GetScoreDetailsUseCase

internal object GetScoreDetailsUseCaseScopedFactory : Function2<Scope, tx.a_2, GetScoreDetailsUseCase> {
    /**
     * Builds from the startup repository only; the passed parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetScoreDetailsUseCase { return GetScoreDetailsUseCase(startupRepository = scope.get()) }
}
