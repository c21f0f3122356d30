package app.di

import gx.b_2
import velvitro.reader_kotlin.ui.reader.tts.TTSController

/**
 * Unlike the other definitions, the whole scope is passed through b_2.a instead of scope.get().
 */
internal object TtsFactoryDefinitionG :
    (wx.a_2, tx.a_2) -> TTSController {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): TTSController =
    TTSController(b_2.a(scope))
}
