/*
 * Koin definition that resolves AppDatabase from the scope and returns its lastReadingDao(); the
 * ParametersHolder argument is unused.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.LastReadingDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LastReadingDaoDefinition : Lambda<LastReadingDao>(2), Function2<Scope, ParametersHolder, LastReadingDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LastReadingDao = p1.get<AppDatabase>().lastReadingDao()
}
