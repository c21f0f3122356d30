/*
 * Builds the recordinfo GetRecordByIdUseCase for Koin, resolving its only constructor dependency
 * from the scope by declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordByIdUseCase

object RecordInfoGetRecordByIdUseCaseDefinition : (Scope, ParametersHolder) -> GetRecordByIdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordByIdUseCase =
        GetRecordByIdUseCase(scope.get())
}
