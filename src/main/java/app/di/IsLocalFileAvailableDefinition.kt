/*
 * Builds the media player's IsLocalFileAvailable check for Koin, injecting the SessionPreferences
 * that the scope resolves.
 */
package app.di

import app.download.SessionPreferences
import app.mediaplayer.IsLocalFileAvailable
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsLocalFileAvailableDefinition : Function2<Scope, ParametersHolder, IsLocalFileAvailable> {
  /**
   * The check's only dependency is the download SessionPreferences, looked up by type from the
   * scope.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): IsLocalFileAvailable = IsLocalFileAvailable(p1.get<SessionPreferences>())
}
