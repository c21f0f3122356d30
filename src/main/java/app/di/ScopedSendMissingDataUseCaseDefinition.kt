/*
 * Builds a SendMissingDataUseCase from two dependencies, each resolved by type from the calling
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SendMissingDataUseCase

internal object ScopedSendMissingDataUseCaseDefinition : Function2<Scope, ParametersHolder, SendMissingDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SendMissingDataUseCase {
        // If both parameters had one type, both calls would return the same definition.
        return SendMissingDataUseCase(scope.get(), scope.get())
    }
}
