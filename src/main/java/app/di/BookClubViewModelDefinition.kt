package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.scope.Scope

internal object BookClubViewModelDefinition :
  ((Scope, tx.a_2) -> BookClubViewModel) {
  /**
   * Eight arguments are resolved by inferred type; Koin throws if any definition is missing.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): BookClubViewModel =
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
