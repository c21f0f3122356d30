/*
 * Builds a ChallengesUseCase for Koin, wrapping the ChallengesRepository that the scope resolves
 * by type.
 */
package app.di

import app.repository.ChallengesRepository
import challenges.ChallengesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesUseCaseDefinition : Function2<Scope, ParametersHolder, ChallengesUseCase> {
  /**
   * The repository is looked up on each call, so the use case gets whatever instance that
   * definition provides.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): ChallengesUseCase = ChallengesUseCase(p1.get<ChallengesRepository>())
}
