/*
 * Builds a MarkNotificationsReadUseCase whose repository is resolved from the Koin scope by the
 * type its constructor declares.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.MarkNotificationsReadUseCase

internal object MarkNotificationsReadUseCaseDefinition : Function2<Scope, ParametersHolder, MarkNotificationsReadUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): MarkNotificationsReadUseCase {
        return MarkNotificationsReadUseCase(
            repository = scope.get()
        )
    }
}
