package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import hl.FavoritesDao
import org.koin.core.scope.Scope

/**
 * FavoritesDao is obtained from the AppDatabase instance resolved in this scope.
 */
internal object FavoritesDaoDefinition : Lambda<FavoritesDao>(2), Function2<Scope, tx.a_2, FavoritesDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): FavoritesDao = p1.get<AppDatabase>().favoritesDao()
}
