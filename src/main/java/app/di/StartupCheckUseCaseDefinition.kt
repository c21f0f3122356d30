/*
 * Builds the StartupCheckUseCase for Koin around the BookmarkRepository that the scope resolves by
 * type.
 */
package app.di

import app.repository.BookmarkRepository
import app.startup.usecase.StartupCheckUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartupCheckUseCaseDefinition : Function2<Scope, ParametersHolder, StartupCheckUseCase> {
  /**
   * The startup check takes its only dependency from the bookmark repository definition.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): StartupCheckUseCase = StartupCheckUseCase(p1.get<BookmarkRepository>())
}
