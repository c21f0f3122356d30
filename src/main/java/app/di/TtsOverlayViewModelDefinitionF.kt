/*
 * Koin definition that builds a TTSOverlayViewModel from three dependencies resolved from the
 * scope, each by its inferred constructor parameter type; parameters is unused.
 */
package app.di

import velvitro.reader_kotlin.ui.reader.tts.TTSOverlayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TtsOverlayViewModelDefinitionF :
    (Scope, ParametersHolder) -> TTSOverlayViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): TTSOverlayViewModel = TTSOverlayViewModel(scope.get(), scope.get(), scope.get())
}
