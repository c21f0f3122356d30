/*
 * Builds a GetCurrentLanguageCodeUseCase for Koin, fetching its one dependency from the scope by
 * the constructor parameter's type.
 */
package app.di

import org.koin.core.scope.Scope
import profile.GetCurrentLanguageCodeUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedLibraryDefinition :
  ((Scope, ParametersHolder) -> GetCurrentLanguageCodeUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentLanguageCodeUseCase =
    GetCurrentLanguageCodeUseCase(scope.get())
}
