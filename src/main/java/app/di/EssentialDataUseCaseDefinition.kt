/*
 * Creates an EssentialDataUseCase for Koin with four dependencies pulled from the scope through
 * scope.get(), each matched to the constructor parameter type at its position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.startup.usecase.EssentialDataUseCase

object EssentialDataUseCaseDefinition : (Scope, ParametersHolder) -> EssentialDataUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EssentialDataUseCase =
        EssentialDataUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
