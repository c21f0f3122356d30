/*
 * Creates a fresh GetLoanStatusUseCase on every call, taking its settings repository from the Koin
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

object UserRankingsLookupDefinition {
    fun Scope.invoke(it: ParametersHolder): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
