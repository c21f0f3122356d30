/*
 * Creates an EventsRefresher, resolving its one constructor dependency from the scope by type.
 */
package app.di

import app.events.EventsRefresher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EventsRefresherDefinition: Function2<Scope, ParametersHolder, EventsRefresher> = { scope, _ ->
    EventsRefresher(scope.get())
}
