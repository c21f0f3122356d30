package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import app.storage.RecordDao
import org.koin.core.scope.Scope

/**
 * Provides RecordDao, which AppDatabase exposes as recordDao.
 */
internal object HoldsDaoDefinition : Lambda<RecordDao>(2), Function2<Scope, tx.a_2, RecordDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): RecordDao = p1.get<AppDatabase>().recordDao()
}
