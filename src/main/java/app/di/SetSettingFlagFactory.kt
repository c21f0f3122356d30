package app.di

import org.koin.core.scope.Scope
import settings.SetSettingFlag

internal object SetSettingFlagFactory : Function2<Scope, tx.a_2, SetSettingFlag> {
    /**
     * Reader settings repository comes from scope; a new instance per call.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): SetSettingFlag { return SetSettingFlag(readerSettingsRepository = scope.get()) }
}
