/*
 * Builds an IsLoanAllowedUseCase for Koin in the same way as the factory definition, from the
 * scope's MainRepository.
 */
package app.di

import app.repository.MainRepository
import app.usecases.IsLoanAllowedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsLoanAllowedUseCaseScopedDefinition : Function2<Scope, ParametersHolder, IsLoanAllowedUseCase> {
  /**
   * Any change to the constructor arguments has to be made in both IsLoanAllowed definitions to
   * keep them consistent.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): IsLoanAllowedUseCase = IsLoanAllowedUseCase(p1.get<MainRepository>())
}
