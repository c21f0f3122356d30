/*
 * Builds an UpdateAnnotationUseCase wired to the annotations repository that the calling Koin
 * scope returns.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecases2.UpdateAnnotationUseCase
import org.koin.core.parameter.ParametersHolder

internal object UpdateAnnotationUseCaseFactory : Function2<Scope, ParametersHolder, UpdateAnnotationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateAnnotationUseCase { return UpdateAnnotationUseCase(annotationsRepository = scope.get()) }
}
