/*
 * Constructs GetRecordsByIdsUseCase using the userListRepository resolved from the Koin scope at
 * invocation time.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordsByIdsUseCase

internal object GetRecordsByIdsUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordsByIdsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRecordsByIdsUseCase {
        return GetRecordsByIdsUseCase(
            userListRepository = scope.get()
        )
    }
}
