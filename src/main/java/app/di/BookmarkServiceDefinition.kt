/*
 * Builds a DeactivateExternalUserUseCase, resolving both of its repositories from the Koin scope
 * with get(), matched by parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.DeactivateExternalUserUseCase
import org.koin.core.parameter.ParametersHolder

object BookmarkServiceDefinition {
    fun Scope.invoke(it: ParametersHolder): DeactivateExternalUserUseCase = DeactivateExternalUserUseCase(
        velvitroRepository = get(),
        authenticationRepository = get()
    )
}
