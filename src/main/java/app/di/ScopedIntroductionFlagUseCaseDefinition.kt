/*
 * Builds an IntroductionFlagUseCase whose single constructor dependency is resolved by type from
 * the calling scope.
 */
package app.di

import app.startup.usecase.IntroductionFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedIntroductionFlagUseCaseDefinition : Function2<Scope, ParametersHolder, IntroductionFlagUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IntroductionFlagUseCase {
        return IntroductionFlagUseCase(scope.get())
    }
}
