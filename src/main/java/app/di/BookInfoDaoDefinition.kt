/*
 * Koin definition that resolves AppDatabase from the scope and returns the bookInfoDao() it
 * exposes; the parameters holder plays no part.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.BookInfoDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookInfoDaoDefinition : Lambda<BookInfoDao>(2), Function2<Scope, ParametersHolder, BookInfoDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BookInfoDao = p1.get<AppDatabase>().bookInfoDao()
}
