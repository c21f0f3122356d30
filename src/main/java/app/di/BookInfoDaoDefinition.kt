package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.BookInfoDao
import org.koin.core.scope.Scope

/**
 * BookInfoDao is taken from AppDatabase, which must be resolvable here.
 */
internal object BookInfoDaoDefinition : Lambda<BookInfoDao>(2), Function2<Scope, tx.a_2, BookInfoDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): BookInfoDao = p1.get<AppDatabase>().bookInfoDao()
}
