/*
 * Builds a GetNotificationsPageUseCase, taking its notifications repository from the Koin scope
 * via get().
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsPageUseCase
import org.koin.core.parameter.ParametersHolder

object GamificationDefinition {
    fun Scope.invoke(it: ParametersHolder): GetNotificationsPageUseCase =
        GetNotificationsPageUseCase(notificationsRepository = get())
}
