package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.DeactivateExternalUserUseCase

object BookmarkServiceDefinition {
    /**
     * Two repositories are resolved by type; either one missing makes get() throw.
     */
    fun Scope.invoke(it: tx.a_2): DeactivateExternalUserUseCase = DeactivateExternalUserUseCase(
        repository = get(),
        authenticationRepository = get()
    )
}
