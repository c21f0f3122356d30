/*
 * Koin definition that resolves AppDatabase from the scope and returns its bookmarkDao(); the
 * second argument is left unused.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import hm.BookmarkDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookmarkDaoDefinition : Lambda<BookmarkDao>(2), Function2<Scope, ParametersHolder, BookmarkDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BookmarkDao = p1.get<AppDatabase>().bookmarkDao()
}
