/*
 * Koin definition that builds an EventNotifier from one dependency resolved from the scope by
 * inferred type; parameters is ignored.
 */
package app.di

import app.events.EventNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionG1 : (Scope, ParametersHolder) -> EventNotifier {
  override fun invoke(scope: Scope, parameters: ParametersHolder): EventNotifier =
    EventNotifier(scope.get())
}
