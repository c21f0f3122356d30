/*
 * Koin definition building an EventDeleter whose one constructor dependency is resolved from the
 * scope by type.
 */
package app.di

import app.events.EventDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventDeleterDefinition : (Scope, ParametersHolder) -> EventDeleter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventDeleter =
        EventDeleter(scope.get())
}
