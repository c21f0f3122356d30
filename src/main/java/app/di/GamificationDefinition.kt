package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsPageUseCase

object GamificationDefinition {
    /**
     * The notifications repository must have a definition reachable from this scope.
     */
    fun Scope.invoke(it: tx.a_2): GetNotificationsPageUseCase =
        GetNotificationsPageUseCase(notificationsRepository = get())
}
