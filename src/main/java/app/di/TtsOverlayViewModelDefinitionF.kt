package app.di

import velvitro.reader_kotlin.ui.reader.tts.TTSOverlayViewModel

/**
 * The three positional get() calls must stay in step with TTSOverlayViewModel's constructor.
 */
internal object TtsOverlayViewModelDefinitionF :
    (wx.a_2, tx.a_2) -> TTSOverlayViewModel {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): TTSOverlayViewModel = TTSOverlayViewModel(scope.get(), scope.get(), scope.get())
}
