package app.di

import app.repository.VelvitroRepository
import bookshelf2.GetHtmlUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetHtmlUrlUseCase over the VelvitroRepository resolved from the scope on each invocation.
 */
object GetHtmlUrlUseCaseDefinition : (Scope, ParametersHolder) -> GetHtmlUrlUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHtmlUrlUseCase {
        val repository: VelvitroRepository = scope.get()

        return GetHtmlUrlUseCase(
            repository
        )
    }
}
