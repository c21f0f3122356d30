/*
 * Builds the GetItemByIdUseCase from package reader.usecases, backed by HoldRepository resolved
 * from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.HoldRepository
import reader.usecases.GetItemByIdUseCase

/**
 * Scoped definition for GetItemByIdUseCase
 */
object GetItemByIdUseCaseDefinition : Function2<Scope, ParametersHolder, GetItemByIdUseCase> {
    /**
     * The lookup is pinned to HoldRepository. The call-time parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetItemByIdUseCase = GetItemByIdUseCase(
        holdRepository = scope.get<HoldRepository>()
    )
}
