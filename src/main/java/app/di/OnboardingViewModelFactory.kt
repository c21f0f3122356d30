package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.core.scope.Scope

internal object OnboardingViewModelFactory : Function2<Scope, tx.a_2, OnboardingViewModel> {
    /**
     * All eight collaborators resolve by type from one scope, in written order; any missing
     * definition aborts construction with an exception.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): OnboardingViewModel { return OnboardingViewModel(
                saveTutorResponsesUseCase = scope.get(),
                getOnboardingStatusUseCase = scope.get(),
                getTutorsUseCase = scope.get(),
                getTutorResponsesUseCase = scope.get(),
                accessibilityItem = scope.get(),
                analytics = scope.get(),
                getLoanStatusUseCase = scope.get(),
                footer = scope.get()
            )
         }
}
