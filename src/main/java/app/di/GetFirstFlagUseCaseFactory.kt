/*
 * Builds a GetFirstFlagUseCase whose repository comes from the Koin scope; resolution fails with a
 * Koin exception when nothing matches.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetFirstFlagUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetFirstFlagUseCaseFactory : Function2<Scope, ParametersHolder, GetFirstFlagUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFirstFlagUseCase { return GetFirstFlagUseCase(repository = scope.get()) }
}
