/*
 * Produces a PlaybackUseCase backed by the velvitroRepository that is resolved from the Koin scope
 * on each invocation.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackUseCase

internal object PlaybackUseCaseDefinition : Function2<Scope, ParametersHolder, PlaybackUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): PlaybackUseCase {
        return PlaybackUseCase(
            velvitroRepository = scope.get()
        )
    }
}
