/*
 * Koin definition that answers requests for ReadingStatsDao by delegating to the scope's
 * AppDatabase.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import qn.ReadingStatsDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provides ReadingStatsDao, which AppDatabase exposes as readingStatsDao.
 */
internal object StatisticsEventReaderDaoDefinition : Lambda<ReadingStatsDao>(2), Function2<Scope, ParametersHolder, ReadingStatsDao> {
    /**
     * Needs AppDatabase to be resolvable from p1; the ParametersHolder argument is never read, so
     * any parameters supplied are dropped.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ReadingStatsDao = p1.get<AppDatabase>().readingStatsDao()
}
