/*
 * Builds a ReaderSettingsViewModel from seven scope lookups.
 */
package app.di

import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSettingsViewModelDefinition : (Scope, ParametersHolder) -> ReaderSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSettingsViewModel {
        // Each scope.get takes its type from the matching constructor parameter, so reordering
        // those parameters changes which definitions are looked up here.
        return ReaderSettingsViewModel(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
