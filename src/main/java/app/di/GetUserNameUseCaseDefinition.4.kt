/*
 * Builds reader.usecases.GetUserNameUseCase for Koin around the MainRepository that the scope
 * resolves.
 */
package app.di

import app.repository.MainRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

internal object GetUserNameUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserNameUseCase> {
  /**
   * Both the favorites and user account view model definitions request this type from the scope.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetUserNameUseCase = GetUserNameUseCase(p1.get<MainRepository>())
}
