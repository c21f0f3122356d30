/*
 * Builds an EventsRefresher for Koin around the EventsRepository that the scope resolves by type.
 */
package app.di

import app.events.EventsRefresher
import app.repository.EventsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsRefresherDefinition : Function2<Scope, ParametersHolder, EventsRefresher> {
  /**
   * The repository lookup runs whenever Koin invokes this definition to make an instance.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): EventsRefresher = EventsRefresher(p1.get<EventsRepository>())
}
