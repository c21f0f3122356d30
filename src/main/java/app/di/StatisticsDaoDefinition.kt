package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rn.StatisticsDao
import org.koin.core.scope.Scope

/**
 * StatisticsDao comes from AppDatabase. Resolving it throws when AppDatabase has no definition.
 */
internal object StatisticsDaoDefinition : Lambda<StatisticsDao>(2), Function2<Scope, tx.a_2, StatisticsDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): StatisticsDao = p1.get<AppDatabase>().statisticsDao()
}
