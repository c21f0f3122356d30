/*
 * Builds a ReaderCoordinator from two collaborators resolved from the Koin scope: bookshelf and
 * saveUserInfo, bound by named arguments.
 */
package app.di

import coordinator.ReaderCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderCoordinatorDefinition : Function2<Scope, ParametersHolder, ReaderCoordinator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderCoordinator = ReaderCoordinator(
        bookshelf = p1.get(),
        saveUserInfo = p1.get()
    )
}
