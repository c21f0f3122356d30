/*
 * Koin definition that builds an IsSecondFlagEnabledUseCase, passing the AudiobookRepository
 * resolved from the scope as its repository argument; a new instance is made per invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import bookshelf2.IsSecondFlagEnabledUseCase
import app.repository.AudiobookRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object IsSecondFlagEnabledUseCaseDefinition : Lambda<IsSecondFlagEnabledUseCase>(2), Function2<Scope, ParametersHolder, IsSecondFlagEnabledUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IsSecondFlagEnabledUseCase {
        return IsSecondFlagEnabledUseCase(
            repository = p1.get<AudiobookRepository>()
        )
    }
}
