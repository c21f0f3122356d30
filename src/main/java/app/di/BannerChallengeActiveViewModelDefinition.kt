/*
 * Gives Koin a factory function that builds a BannerChallengeActiveViewModel, which takes no
 * constructor arguments.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for BannerChallengeActiveViewModel
 */
object BannerChallengeActiveViewModelDefinition : Function2<Scope, ParametersHolder, BannerChallengeActiveViewModel> {
    /**
     * Neither the scope nor the call-time parameters are read, so nothing is resolved before
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerChallengeActiveViewModel = BannerChallengeActiveViewModel()
}
