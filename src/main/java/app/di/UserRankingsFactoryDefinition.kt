/*
 * Builds a GetLoanStatusUseCase from a settings repository resolved in the Koin scope; each call
 * returns a new instance.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

object UserRankingsFactoryDefinition {
    fun Scope.invoke(it: ParametersHolder): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
