package app.di

import org.koin.core.scope.Scope
import recordinfo.GetReviewUseCase

internal object GetReviewUseCaseFactory : Function2<Scope, tx.a_2, GetReviewUseCase> {
    /**
     * Records repository resolved by type from scope; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetReviewUseCase { return GetReviewUseCase(recordsRepository = scope.get()) }
}
