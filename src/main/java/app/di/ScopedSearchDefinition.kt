/*
 * Builds a SetPatronsFlag instance for Koin with its one dependency fetched from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetPatronsFlag
import org.koin.core.parameter.ParametersHolder

internal object ScopedSearchDefinition : ((Scope, ParametersHolder) -> SetPatronsFlag) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetPatronsFlag =
    SetPatronsFlag(scope.get())
}
