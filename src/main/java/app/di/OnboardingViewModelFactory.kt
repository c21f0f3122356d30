/*
 * Assembles an OnboardingViewModel from eight collaborators, each fetched from the calling Koin
 * scope by its constructor parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OnboardingViewModelFactory : Function2<Scope, ParametersHolder, OnboardingViewModel> {
    /**
     * Lookups run top to bottom in argument order; the first missing definition throws and leaves
     * the remaining dependencies unresolved, so no view model is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingViewModel { return OnboardingViewModel(
                sendResponseUseCase = scope.get(),
                skipOnboardingQuestionsUseCase = scope.get(),
                loadOnboardingQuestionsUseCase = scope.get(),
                loadOnboardingResponsesUseCase = scope.get(),
                getUserNameUseCase = scope.get(),
                analytics = scope.get(),
                getConfiguration = scope.get(),
                isAccessibilityActive = scope.get()
            )
         }
}
