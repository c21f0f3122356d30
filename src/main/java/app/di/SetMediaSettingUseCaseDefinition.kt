/*
 * Builds a SetMediaSettingUseCase over the ReaderStorage resolved from the calling scope;
 * scope.get throws if ReaderStorage has no definition there.
 */
package app.di

import app.download.ReaderStorage
import app.mediaplayer.SetMediaSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetMediaSettingUseCaseDefinition : (Scope, ParametersHolder) -> SetMediaSettingUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMediaSettingUseCase {
        val readerStorage: ReaderStorage = scope.get()
        return SetMediaSettingUseCase(readerStorage)
    }
}
