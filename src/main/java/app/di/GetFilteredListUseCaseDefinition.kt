/*
 * Koin definition that builds a GetFilteredListUseCase from the RankingEntry resolved in the
 * scope; each invoke returns a fresh instance.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.RankingEntry
import usecases.GetFilteredListUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetFilteredListUseCaseDefinition : Lambda<GetFilteredListUseCase>(2), Function2<Scope, ParametersHolder, GetFilteredListUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetFilteredListUseCase {
        return GetFilteredListUseCase(
            rankingEntry = p1.get<RankingEntry>()
        )
    }
}
