/*
 * Creates an AddReviewViewModel whose only dependency is the AddRatingAndReviewUseCase resolved
 * from the calling scope.
 */
package app.di

import velvitro.reader_kotlin.ui.record.AddReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.AddRatingAndReviewUseCase

object AddReviewViewModelDefinition : (Scope, ParametersHolder) -> AddReviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddReviewViewModel {
        // The declared type selects the Koin definition, and scope.get throws if none exists.
        val addRatingAndReviewUseCase: AddRatingAndReviewUseCase = scope.get()
        return AddReviewViewModel(addRatingAndReviewUseCase)
    }
}
