package app.di

import gamification.GamificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository

/**
 * Scoped definition for GamificationUseCase
 */
object GamificationUseCaseDefinition : Function2<Scope, ParametersHolder, GamificationUseCase> {
    /**
     * The type argument pins the lookup to VelvitroRepository. Call-time parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamificationUseCase = GamificationUseCase(
        repository = scope.get<VelvitroRepository>()
    )
}
