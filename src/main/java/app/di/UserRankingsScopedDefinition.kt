/*
 * Builds a GetLoanStatusUseCase with a settings repository resolved by type from the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

object UserRankingsScopedDefinition {
    fun Scope.invoke(it: ParametersHolder): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
