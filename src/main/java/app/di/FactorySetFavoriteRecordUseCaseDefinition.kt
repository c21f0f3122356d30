/*
 * Builds a SetFavoriteRecordUseCase whose single constructor dependency is resolved by type from
 * the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.SetFavoriteRecordUseCase

internal object FactorySetFavoriteRecordUseCaseDefinition : Function2<Scope, ParametersHolder, SetFavoriteRecordUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetFavoriteRecordUseCase {
        return SetFavoriteRecordUseCase(scope.get())
    }
}
