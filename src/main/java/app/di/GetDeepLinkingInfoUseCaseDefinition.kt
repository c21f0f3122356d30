/*
 * Builds a GetDeepLinkingInfoUseCase whose only dependency, a repository, is resolved from the
 * Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.GetDeepLinkingInfoUseCase
import org.koin.core.parameter.ParametersHolder

object GetDeepLinkingInfoUseCaseDefinition {
    fun Scope.invoke(it: ParametersHolder): GetDeepLinkingInfoUseCase = GetDeepLinkingInfoUseCase(repository = get())
}
