/*
 * Koin definition that fetches AppDatabase from the scope and hands back its bookDao(), ignoring
 * any parameters passed in.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.BookDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookDaoDefinition : Lambda<BookDao>(2), Function2<Scope, ParametersHolder, BookDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BookDao = p1.get<AppDatabase>().bookDao()
}
