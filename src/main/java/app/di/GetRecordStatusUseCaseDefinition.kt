/*
 * Supplies GetRecordStatusUseCase to Koin, resolving the userListRepository it needs from the
 * scope handed to invoke.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordStatusUseCase

internal object GetRecordStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordStatusUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRecordStatusUseCase {
        return GetRecordStatusUseCase(
            userListRepository = scope.get()
        )
    }
}
