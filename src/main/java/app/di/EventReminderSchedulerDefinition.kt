/*
 * Builds an EventReminderScheduler for Koin by injecting the EventsRepository that the scope
 * resolves by type.
 */
package app.di

import app.events.EventReminderScheduler
import app.repository.EventsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventReminderSchedulerDefinition : Function2<Scope, ParametersHolder, EventReminderScheduler> {
  /**
   * This takes the same EventsRepository type that EventsRefresherDefinition resolves, so both
   * work on one source of events.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): EventReminderScheduler = EventReminderScheduler(p1.get<EventsRepository>())
}
