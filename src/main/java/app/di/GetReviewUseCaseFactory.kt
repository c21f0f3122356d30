/*
 * Creates a GetReviewUseCase, pulling its repository by type from the calling Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import recordinfo.GetReviewUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetReviewUseCaseFactory : Function2<Scope, ParametersHolder, GetReviewUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetReviewUseCase { return GetReviewUseCase(repository = scope.get()) }
}
