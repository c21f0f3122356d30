/*
 * Builds an IsLoanAllowedUseCase for Koin around the MainRepository that the scope resolves by
 * type.
 */
package app.di

import app.repository.MainRepository
import app.usecases.IsLoanAllowedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsLoanAllowedUseCaseFactoryDefinition : Function2<Scope, ParametersHolder, IsLoanAllowedUseCase> {
  /**
   * The construction here matches IsLoanAllowedUseCaseScopedDefinition, so the two objects produce
   * use cases that are built identically.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): IsLoanAllowedUseCase = IsLoanAllowedUseCase(p1.get<MainRepository>())
}
