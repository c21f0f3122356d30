/*
 * Builds a GetRecordUseCase whose one dependency is resolved by type from the calling scope.
 */
package app.di

import bookshelf2.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRecordUseCase {
        return GetRecordUseCase(scope.get())
    }
}
