/*
 * Builds a LearningProfileViewModel from a UI dispatcher and two tutor use cases, all resolved
 * from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.LearningProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for LearningProfileViewModel
 */
object LearningProfileViewModelDefinition : Function2<Scope, ParametersHolder, LearningProfileViewModel> {
    /**
     * Each dependency's type is inferred from its constructor parameter. Lookups run in the
     * written order, and the first missing binding throws before any later lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LearningProfileViewModel = LearningProfileViewModel(
        uiDispatcher = scope.get(),
        getTutorsUseCase = scope.get(),
        getTutorResponsesUseCase = scope.get()
    )
}
