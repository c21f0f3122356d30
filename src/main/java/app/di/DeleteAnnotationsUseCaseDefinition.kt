/*
 * Builds a DeleteAnnotationsUseCase whose annotationsRepository is resolved from the given Koin
 * scope. The call fails at that moment if no matching definition exists.
 */
package app.di

import app.usecases2.DeleteAnnotationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAnnotationsUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteAnnotationsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteAnnotationsUseCase {
        return DeleteAnnotationsUseCase(
            annotationsRepository = scope.get()
        )
    }
}
