package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for SettingsViewModel
 */
object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * All fifteen dependencies are resolved by their declared parameter types, in the order
     * written. Any missing binding makes Koin throw, and no SettingsViewModel is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel = SettingsViewModel(
        uiDispatcher = scope.get(),
        analytics = scope.get(),
        getLoanStatusUseCase = scope.get(),
        setIntSettingUseCase = scope.get(),
        countRecordsUseCase = scope.get(),
        languageSettingsUseCase = scope.get(),
        themeSettingsUseCase = scope.get(),
        notificationSettingsUseCase = scope.get(),
        getPatronsConfigFlag = scope.get(),
        offlineSettingsUseCase = scope.get(),
        getFifthFlagUseCase = scope.get(),
        privacySettingsUseCase = scope.get(),
        readingSettingsUseCase = scope.get(),
        setPatronsFlag = scope.get(),
        patronsUseCase = scope.get()
    )
}
