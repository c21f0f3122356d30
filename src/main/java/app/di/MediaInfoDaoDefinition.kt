/*
 * Koin definition that looks up AppDatabase in the scope and returns its mediaInfoDao(), ignoring
 * the passed parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.MediaInfoDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MediaInfoDaoDefinition : Lambda<MediaInfoDao>(2), Function2<Scope, ParametersHolder, MediaInfoDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MediaInfoDao = p1.get<AppDatabase>().mediaInfoDao()
}
