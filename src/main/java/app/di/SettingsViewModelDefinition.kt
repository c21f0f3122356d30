/*
 * Builds a SettingsViewModel from a UI dispatcher, analytics and thirteen settings and user use
 * cases, all resolved from the supplied Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for SettingsViewModel
 */
object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * All fifteen arguments are resolved by type inferred from their constructor parameters, in
     * the written order. If two parameters share a type, they get the same unqualified binding.
     * The first missing binding throws before any later lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel = SettingsViewModel(
        uiDispatcher = scope.get(),
        analytics = scope.get(),
        getConfiguration = scope.get(),
        getSettingsDownloadType = scope.get(),
        setSettingsDownloadType = scope.get(),
        getSettingsDownloadEnableOnlyWifi = scope.get(),
        storeSettingsDownloadEnableOnlyWifi = scope.get(),
        getShowRecommendationsSettings = scope.get(),
        postPatronsAutoAcceptHolds = scope.get(),
        getSettingMode = scope.get(),
        storeSettingsMode = scope.get(),
        isAccessibilityActive = scope.get(),
        storeAccessibility = scope.get(),
        postPatronsShowRecommendations = scope.get(),
        refreshOrGetLocalUserInfo = scope.get()
    )
}
