package app.di

import org.koin.core.scope.Scope
import reader.usecases.ClearCacheUseCase

internal object ClearCacheUseCaseScopedFactory : Function2<Scope, tx.a_2, ClearCacheUseCase> {
    /**
     * Resolves the authentication repository by type; parameters are not consulted.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): ClearCacheUseCase { return ClearCacheUseCase(authenticationRepository = scope.get()) }
}
