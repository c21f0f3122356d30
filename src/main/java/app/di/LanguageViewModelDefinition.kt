/*
 * Builds a LanguageViewModel from six collaborators resolved from the Koin scope, among them the
 * UI dispatcher, the locale and settings writers, and analytics. Named arguments keep each binding
 * independent of parameter order.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageViewModelDefinition :
    Function2<Scope, ParametersHolder, LanguageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LanguageViewModel = LanguageViewModel(
        uiDispatcher = p1.get(),
        postPatronsConfigLocale = p1.get(),
        setPendingSettings = p1.get(),
        storeSettingsLanguage = p1.get(),
        getCurrentLanguageCode = p1.get(),
        analytics = p1.get()
    )
}
