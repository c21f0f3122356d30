package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.BookDao
import org.koin.core.scope.Scope

/**
 * Fetches BookDao from the AppDatabase resolved in the same scope.
 */
internal object BookDaoDefinition : Lambda<BookDao>(2), Function2<Scope, tx.a_2, BookDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): BookDao = p1.get<AppDatabase>().bookDao()
}
