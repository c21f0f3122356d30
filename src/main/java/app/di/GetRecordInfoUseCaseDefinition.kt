package app.di

import app.repository.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordInfoUseCase

/**
 * Builds GetRecordInfoUseCase over the VelvitroRepository resolved from the scope on each invocation.
 */
object GetRecordInfoUseCaseDefinition : (Scope, ParametersHolder) -> GetRecordInfoUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordInfoUseCase {
        val repository: VelvitroRepository = scope.get ()

        return GetRecordInfoUseCase(
            repository
        )
    }
}
