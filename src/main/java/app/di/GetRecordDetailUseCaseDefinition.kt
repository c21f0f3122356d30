/*
 * Builds GetRecordDetailUseCase, whose repository comes from the Koin scope. Each call to invoke
 * returns a new instance.
 */
package app.di

import usecase.GetRecordDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRecordDetailUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordDetailUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRecordDetailUseCase {
        return GetRecordDetailUseCase(
            repository = scope.get()
        )
    }
}
