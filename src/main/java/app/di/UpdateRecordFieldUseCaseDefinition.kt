/*
 * Builds the recordinfo UpdateRecordFieldUseCase for Koin around the RecordsRepository that the
 * scope resolves by type.
 */
package app.di

import app.repository.RecordsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.UpdateRecordFieldUseCase

internal object UpdateRecordFieldUseCaseDefinition : Function2<Scope, ParametersHolder, UpdateRecordFieldUseCase> {
  /**
   * The use case's only constructor argument is this repository, which is fetched from the scope
   * on each invocation.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): UpdateRecordFieldUseCase = UpdateRecordFieldUseCase(p1.get<RecordsRepository>())
}
