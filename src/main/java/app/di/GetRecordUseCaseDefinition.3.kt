/*
 * Builds a GetRecordUseCase over the RankingEntry resolved from the calling scope; scope.get
 * throws when no RankingEntry definition is available.
 */
package app.di

import app.repository.RankingEntry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetRecordUseCase

object GetRecordUseCaseDefinition : (Scope, ParametersHolder) -> GetRecordUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordUseCase {
        val repository: RankingEntry = scope.get ()

        return GetRecordUseCase(
            repository
        )
    }
}
