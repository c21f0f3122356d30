/*
 * Builds usecases.GetFilteredListUseCase for Koin, giving it the RankingEntry instance that the
 * scope resolves by type.
 */
package app.di

import app.repository.RankingEntry
import usecases.GetFilteredListUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFilteredListUseCaseDefinition : Function2<Scope, ParametersHolder, GetFilteredListUseCase> {
  /**
   * The constructor argument is resolved as RankingEntry, so a RankingEntry definition has to be
   * present in the scope.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetFilteredListUseCase = GetFilteredListUseCase(p1.get<RankingEntry>())
}
