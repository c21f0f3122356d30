/*
 * Builds a DeleteReviewUseCase, taking its repository from whichever Koin scope invokes this
 * definition at that moment.
 */
package app.di

import org.koin.core.scope.Scope
import recordinfo.DeleteReviewUseCase
import org.koin.core.parameter.ParametersHolder

internal object DeleteReviewUseCaseFactory : Function2<Scope, ParametersHolder, DeleteReviewUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteReviewUseCase { return DeleteReviewUseCase(repository = scope.get()) }
}
