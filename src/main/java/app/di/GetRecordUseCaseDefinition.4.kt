/*
 * Builds reader.usecases.GetRecordUseCase for Koin around the LibraryRepository that the scope
 * resolves.
 */
package app.di

import app.repository.LibraryRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetRecordUseCase

internal object GetRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordUseCase> {
  /**
   * This is the reader.usecases type, not the usecases.GetRecordUseCase that UserAccountViewModel
   * requests.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase = GetRecordUseCase(p1.get<LibraryRepository>())
}
