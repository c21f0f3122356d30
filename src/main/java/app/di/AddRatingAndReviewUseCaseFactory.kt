/*
 * Creates an AddRatingAndReviewUseCase with its repository resolved from the calling Koin scope;
 * Koin throws if no definition matches that type.
 */
package app.di

import org.koin.core.scope.Scope
import recordinfo.AddRatingAndReviewUseCase
import org.koin.core.parameter.ParametersHolder

internal object AddRatingAndReviewUseCaseFactory : Function2<Scope, ParametersHolder, AddRatingAndReviewUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddRatingAndReviewUseCase { return AddRatingAndReviewUseCase(repository = scope.get()) }
}
