package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import reader.settings2.ReaderSettingDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Delegates to AppDatabase.readerSettingDao(), so AppDatabase must be defined for this to
 * resolve.
 */
internal object ReaderSettingDaoDefinition : Lambda<ReaderSettingDao>(2), Function2<Scope, ParametersHolder, ReaderSettingDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ReaderSettingDao = p1.get<AppDatabase>().readerSettingDao()
}
