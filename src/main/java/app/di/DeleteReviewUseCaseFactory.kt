package app.di

import org.koin.core.scope.Scope
import recordinfo.DeleteReviewUseCase

internal object DeleteReviewUseCaseFactory : Function2<Scope, tx.a_2, DeleteReviewUseCase> {
    /**
     * Needs a records repository resolvable from the scope; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): DeleteReviewUseCase { return DeleteReviewUseCase(recordsRepository = scope.get()) }
}
