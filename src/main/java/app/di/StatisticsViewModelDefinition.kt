/*
 * Builds the StatisticsViewModel for Koin from a coroutines.UiDispatcher and four use cases, each
 * resolved from the scope by its type.
 */
package app.di

import common.StatisticsSummaryUseCase
import coroutines.UiDispatcher
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import recordinfo.GetRecordByIdUseCase
import statistics.GetStatistics

internal object StatisticsViewModelDefinition : Function2<Scope, ParametersHolder, StatisticsViewModel> {
  /**
   * The arguments are passed by position, so their order must match the constructor;
   * GetRecordByIdUseCase here is the recordinfo type, and the dispatcher is looked up as
   * coroutines.UiDispatcher.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): StatisticsViewModel = StatisticsViewModel(p1.get<UiDispatcher>(), p1.get<GetStatistics>(), p1.get<GetRecordByIdUseCase>(), p1.get<StatisticsSummaryUseCase>(), p1.get<GetLoanStatusUseCase>())
}
