/*
 * Builds the bookshelf2 GetRecordByIdUseCase for Koin around the scope's MainRepository.
 */
package app.di

import app.repository.MainRepository
import bookshelf2.GetRecordByIdUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRecordByIdUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordByIdUseCase> {
  /**
   * This is the bookshelf2 type, which is distinct from recordinfo.GetRecordByIdUseCase injected
   * into StatisticsViewModel.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordByIdUseCase = GetRecordByIdUseCase(p1.get<MainRepository>())
}
