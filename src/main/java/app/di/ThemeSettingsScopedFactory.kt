package app.di

import org.koin.core.scope.Scope
import theme.ThemeSettings

internal object ThemeSettingsScopedFactory : Function2<Scope, tx.a_2, ThemeSettings> {
    /**
     * Builds from the settings repository; the parameters passed in go unused.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): ThemeSettings { return ThemeSettings(settingsRepository = scope.get()) }
}
