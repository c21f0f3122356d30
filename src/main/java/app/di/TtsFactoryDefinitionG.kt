package app.di

import org.koin.android.ext.koin.androidApplication
import velvitro.reader_kotlin.ui.reader.tts.TTSController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions, the whole scope is passed through androidApplication() instead of scope.get().
 */
internal object TtsFactoryDefinitionG :
    (Scope, ParametersHolder) -> TTSController {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): TTSController =
    TTSController(scope.androidApplication())
}
