/*
 * Supplies Koin with a factory that builds BookClubViewModel, filling its eight constructor
 * arguments from the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookClubViewModelDefinition :
  ((Scope, ParametersHolder) -> BookClubViewModel) {
  /**
   * Each scope.get() resolves the type of its matching constructor parameter, and Koin throws if
   * that type has no definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): BookClubViewModel =
    BookClubViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
