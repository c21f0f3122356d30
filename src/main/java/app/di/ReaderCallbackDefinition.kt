/*
 * Builds a GetSettingsUseCase whose repository comes from the Koin scope through get().
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetSettingsUseCase
import org.koin.core.parameter.ParametersHolder

object ReaderCallbackDefinition {
    fun Scope.invoke(it: ParametersHolder): GetSettingsUseCase = GetSettingsUseCase(repository = get())
}
