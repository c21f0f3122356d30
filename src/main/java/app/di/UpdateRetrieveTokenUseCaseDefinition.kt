package app.di

import kotlin.jvm.internal.Lambda
import app.login.UpdateRetrieveTokenUseCase
import app.repository.ConfigClientRepository
import org.koin.core.scope.Scope

/**
 * Builds UpdateRetrieveTokenUseCase. ConfigClientRepository must be resolvable from the scope, or
 * get throws here.
 */
internal object UpdateRetrieveTokenUseCaseDefinition : Lambda<UpdateRetrieveTokenUseCase>(2), Function2<Scope, tx.a_2, UpdateRetrieveTokenUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): UpdateRetrieveTokenUseCase {
        return UpdateRetrieveTokenUseCase(
            configClientRepository = p1.get<ConfigClientRepository>()
        )
    }
}
