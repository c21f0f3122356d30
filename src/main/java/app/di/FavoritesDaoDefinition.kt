/*
 * Koin definition that pulls AppDatabase from the scope and returns its favoritesDao(), ignoring
 * the ParametersHolder it is given.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import hl.FavoritesDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FavoritesDaoDefinition : Lambda<FavoritesDao>(2), Function2<Scope, ParametersHolder, FavoritesDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FavoritesDao = p1.get<AppDatabase>().favoritesDao()
}
