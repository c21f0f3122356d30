package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import app.storage.RecordDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provides RecordDao, which AppDatabase exposes as recordDao.
 */
internal object HoldsDaoDefinition : Lambda<RecordDao>(2), Function2<Scope, ParametersHolder, RecordDao> {
    /**
     * Resolution fails here if no AppDatabase definition is reachable from p1; p2 is not read.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RecordDao = p1.get<AppDatabase>().recordDao()
}
