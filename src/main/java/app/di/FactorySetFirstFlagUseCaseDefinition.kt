/*
 * Builds a SetFirstFlagUseCase, taking its single constructor dependency by type from the calling
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.SetFirstFlagUseCase

internal object FactorySetFirstFlagUseCaseDefinition : Function2<Scope, ParametersHolder, SetFirstFlagUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetFirstFlagUseCase {
        return SetFirstFlagUseCase(scope.get())
    }
}
