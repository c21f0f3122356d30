package app.di

import org.koin.core.scope.Scope
import recordinfo.AddRatingAndReviewUseCase

internal object AddRatingAndReviewUseCaseFactory : Function2<Scope, tx.a_2, AddRatingAndReviewUseCase> {
    /**
     * Resolves the records repository by type from the scope; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): AddRatingAndReviewUseCase { return AddRatingAndReviewUseCase(recordsRepository = scope.get()) }
}
