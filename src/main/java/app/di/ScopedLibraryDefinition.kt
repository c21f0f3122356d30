package app.di

import org.koin.core.scope.Scope
import profile.GetCurrentLanguageCodeUseCase

internal object ScopedLibraryDefinition :
  ((Scope, tx.a_2) -> GetCurrentLanguageCodeUseCase) {
  /**
   * Does one scope lookup per call; parameters stay unused here.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetCurrentLanguageCodeUseCase =
    GetCurrentLanguageCodeUseCase(scope.get())
}
