package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageViewModelDefinition :
    Function2<Scope, ParametersHolder, LanguageViewModel> {
    /**
     * Every dependency is resolved by type from the scope; named arguments keep the wiring correct
     * if constructor parameters are reordered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LanguageViewModel = LanguageViewModel(
        getCurrentLanguageUseCase = p1.get(),
        getUserInfoUseCase = p1.get(),
        changeLanguageUseCase = p1.get(),
        catalogUseCase = p1.get(),
        getCurrentLanguageCodeUseCase = p1.get(),
        readerCoordinator = p1.get()
    )
}
