package app.di

import app.repository.VelvitroRepository
import bookshelf2.IsSecondFlagEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds IsSecondFlagEnabledUseCase over the scope's VelvitroRepository; scope.get throws if that
 * repository is undefined.
 */
object IsSecondFlagEnabledUseCaseDefinition : (Scope, ParametersHolder) -> IsSecondFlagEnabledUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsSecondFlagEnabledUseCase {
        val repository: VelvitroRepository = scope.get ()

        return IsSecondFlagEnabledUseCase(
            repository
        )
    }
}
