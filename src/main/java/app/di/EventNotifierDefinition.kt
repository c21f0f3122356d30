/*
 * Builds an EventNotifier over the EventsRepository resolved from the calling scope; scope.get
 * throws if that repository has no definition.
 */
package app.di

import app.events.EventNotifier
import app.repository.EventsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventNotifierDefinition : (Scope, ParametersHolder) -> EventNotifier {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventNotifier {
        val eventsRepository : EventsRepository = scope.get ()

        return EventNotifier(
            eventsRepository
        )
    }
}
