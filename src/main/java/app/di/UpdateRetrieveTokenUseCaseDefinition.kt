/*
 * Koin definition that creates an UpdateRetrieveTokenUseCase, passing the ConfigClientRepository
 * resolved from the scope as its repository; a fresh instance is built per invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.login.UpdateRetrieveTokenUseCase
import app.repository.ConfigClientRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UpdateRetrieveTokenUseCaseDefinition : Lambda<UpdateRetrieveTokenUseCase>(2), Function2<Scope, ParametersHolder, UpdateRetrieveTokenUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateRetrieveTokenUseCase {
        return UpdateRetrieveTokenUseCase(
            repository = p1.get<ConfigClientRepository>()
        )
    }
}
