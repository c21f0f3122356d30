/*
 * Creates ThemeSettings from the settings repository that the Koin scope passed to invoke
 * resolves.
 */
package app.di

import org.koin.core.scope.Scope
import theme.ThemeSettings
import org.koin.core.parameter.ParametersHolder

internal object ThemeSettingsScopedFactory : Function2<Scope, ParametersHolder, ThemeSettings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeSettings { return ThemeSettings(settingsRepository = scope.get()) }
}
