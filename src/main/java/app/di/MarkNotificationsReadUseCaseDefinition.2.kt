/*
 * Builds a MarkNotificationsReadUseCase over the NotificationsRepository resolved from the calling
 * scope; scope.get throws if no NotificationsRepository definition is available.
 */
package app.di

import app.repository.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.MarkNotificationsReadUseCase

object MarkNotificationsReadUseCaseDefinition : (Scope, ParametersHolder) -> MarkNotificationsReadUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarkNotificationsReadUseCase {
        // The explicit local type tells scope.get which definition to resolve.
        val notificationRepository: NotificationsRepository = scope.get ()

        return MarkNotificationsReadUseCase(
            notificationRepository
        )
    }
}
