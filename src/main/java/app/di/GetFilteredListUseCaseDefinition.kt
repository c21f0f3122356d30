package app.di

import kotlin.jvm.internal.Lambda
import app.repository.RankingEntry
import usecases.GetFilteredListUseCase
import org.koin.core.scope.Scope

/**
 * Builds GetFilteredListUseCase over RankingEntry. A RankingEntry definition must exist, or
 * resolution throws.
 */
internal object GetFilteredListUseCaseDefinition : Lambda<GetFilteredListUseCase>(2), Function2<Scope, tx.a_2, GetFilteredListUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): GetFilteredListUseCase {
        return GetFilteredListUseCase(
            rankingEntry = p1.get<RankingEntry>()
        )
    }
}
