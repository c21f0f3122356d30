/*
 * Builds a BackgroundHelper for Koin, handing it the Context that the scope resolves by type.
 */
package app.di

import android.content.Context
import kotlin.jvm.functions.Function2
import mediaplayer.background.BackgroundHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackgroundHelperDefinition : Function2<Scope, ParametersHolder, BackgroundHelper> {
  /**
   * No other dependency is needed, so the helper rests only on whichever Context definition the
   * scope holds.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): BackgroundHelper = BackgroundHelper(p1.get<Context>())
}
