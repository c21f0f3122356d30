/*
 * Builds the SaveReaderSettings use case for Koin, injecting the ReaderSettingsRepository that the
 * scope resolves by type.
 */
package app.di

import app.repository.ReaderSettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SaveReaderSettings

internal object SaveReaderSettingsDefinition : Function2<Scope, ParametersHolder, SaveReaderSettings> {
  /**
   * The settings use case gets its single dependency from the scope each time this definition
   * runs.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): SaveReaderSettings = SaveReaderSettings(p1.get<ReaderSettingsRepository>())
}
