/*
 * Creates a GetFourthFlagUseCase for Koin from one scope-resolved dependency, and invoke's return
 * type is inferred from that call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetFourthFlagUseCase

object GetFourthFlagUseCaseDefinition : (Scope, ParametersHolder) -> GetFourthFlagUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetFourthFlagUseCase(scope.get())
}
