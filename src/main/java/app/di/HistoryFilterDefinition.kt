package app.di

import org.koin.core.scope.Scope
import usecase.GetRankingUseCase

object HistoryFilterDefinition {
    /**
     * The history repository is resolved from the receiver scope by inferred type.
     */
    fun Scope.invoke(it: tx.a_2): GetRankingUseCase = GetRankingUseCase(historyRepository = get())
}
