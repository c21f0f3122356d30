/*
 * Builds the bookshelf2 GetAnnotationsFlagUseCase for Koin around the AnnotationsRepository that
 * the scope resolves.
 */
package app.di

import app.repository.AnnotationsRepository
import bookshelf2.GetAnnotationsFlagUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAnnotationsFlagUseCaseDefinition : Function2<Scope, ParametersHolder, GetAnnotationsFlagUseCase> {
  /**
   * The flag use case gets its only dependency by type lookup each time this definition runs.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetAnnotationsFlagUseCase = GetAnnotationsFlagUseCase(p1.get<AnnotationsRepository>())
}
