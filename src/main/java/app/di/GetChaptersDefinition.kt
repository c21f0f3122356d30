/*
 * Builds a GetChapters instance for Koin, resolving its one constructor dependency from the
 * current scope.
 */
package app.di

import app.mediaplayer.GetChapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetChaptersDefinition : (Scope, ParametersHolder) -> GetChapters {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetChapters = GetChapters(scope.get())
}
