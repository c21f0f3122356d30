package app.di

import org.koin.core.scope.Scope
import app.usecases2.UpdateAnnotationUseCase

internal object UpdateAnnotationUseCaseFactory : Function2<Scope, tx.a_2, UpdateAnnotationUseCase> {
    /**
     * Resolves the annotations repository by type; parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): UpdateAnnotationUseCase { return UpdateAnnotationUseCase(annotationsRepository = scope.get()) }
}
