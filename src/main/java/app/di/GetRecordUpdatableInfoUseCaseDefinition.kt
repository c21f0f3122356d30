/*
 * Creates a GetRecordUpdatableInfoUseCase for Koin, filling both constructor arguments with
 * scope.get(), each resolved by the type the constructor declares at that position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordUpdatableInfoUseCase

object GetRecordUpdatableInfoUseCaseDefinition : (Scope, ParametersHolder) -> GetRecordUpdatableInfoUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetRecordUpdatableInfoUseCase =
        GetRecordUpdatableInfoUseCase(scope.get(), scope.get())
}
