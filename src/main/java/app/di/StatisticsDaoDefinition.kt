/*
 * Koin definition that resolves AppDatabase from the given scope and returns its statisticsDao(),
 * without touching the parameters holder.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rn.StatisticsDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StatisticsDaoDefinition : Lambda<StatisticsDao>(2), Function2<Scope, ParametersHolder, StatisticsDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StatisticsDao = p1.get<AppDatabase>().statisticsDao()
}
