/*
 * Creates a SetSettingFlag using the repository resolved from the calling Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import settings.SetSettingFlag
import org.koin.core.parameter.ParametersHolder

internal object SetSettingFlagFactory : Function2<Scope, ParametersHolder, SetSettingFlag> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetSettingFlag { return SetSettingFlag(repository = scope.get()) }
}
