/*
 * Builds a PostAnnotationUseCase, taking its annotationsRepository from the Koin scope. A new
 * instance comes back from every invoke.
 */
package app.di

import app.usecases2.PostAnnotationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostAnnotationUseCaseDefinition : Function2<Scope, ParametersHolder, PostAnnotationUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): PostAnnotationUseCase {
        return PostAnnotationUseCase(
            annotationsRepository = scope.get()
        )
    }
}
