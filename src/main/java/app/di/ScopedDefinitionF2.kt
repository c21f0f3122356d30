/*
 * Koin definition that builds a RecordAvailability from one dependency resolved from the scope,
 * typed by its constructor; parameters is unused.
 */
package app.di

import records.RecordAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionF2 : (Scope, ParametersHolder) -> RecordAvailability {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordAvailability =
    RecordAvailability(scope.get())
}
