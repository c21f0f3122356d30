/*
 * Koin definition that obtains AppDatabase from the given scope and returns its bookStreamDao(),
 * without reading the ParametersHolder argument.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.BookStreamDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookStreamDaoDefinition : Lambda<BookStreamDao>(2), Function2<Scope, ParametersHolder, BookStreamDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BookStreamDao = p1.get<AppDatabase>().bookStreamDao()
}
