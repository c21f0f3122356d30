/*
 * Builds the FavoritesViewModel for Koin from a coroutine dispatcher and three use cases, each
 * resolved from the scope by its type.
 */
package app.di

import app.usecase.CatalogListUseCase
import app.usecase.RecordPageUseCase
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

internal object FavoritesViewModelDefinition : Function2<Scope, ParametersHolder, FavoritesViewModel> {
  /**
   * UiDispatcher is only an import alias for kotlinx CoroutineDispatcher, so Koin looks up that
   * type, and the arguments are passed by position in constructor order.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): FavoritesViewModel = FavoritesViewModel(p1.get<UiDispatcher>(), p1.get<RecordPageUseCase>(), p1.get<GetUserNameUseCase>(), p1.get<CatalogListUseCase>())
}
