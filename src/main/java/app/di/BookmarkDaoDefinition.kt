package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import hm.BookmarkDao
import org.koin.core.scope.Scope

/**
 * BookmarkDao comes from AppDatabase. An undefined AppDatabase makes get throw.
 */
internal object BookmarkDaoDefinition : Lambda<BookmarkDao>(2), Function2<Scope, tx.a_2, BookmarkDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): BookmarkDao = p1.get<AppDatabase>().bookmarkDao()
}
