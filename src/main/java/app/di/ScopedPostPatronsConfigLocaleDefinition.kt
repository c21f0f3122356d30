/*
 * Builds a PostPatronsConfigLocale use case, resolving its three constructor dependencies by type
 * from the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.PostPatronsConfigLocale

internal object ScopedPostPatronsConfigLocaleDefinition : Function2<Scope, ParametersHolder, PostPatronsConfigLocale> {
    override fun invoke(scope: Scope, params: ParametersHolder): PostPatronsConfigLocale {
        // Slots that share a type all get the same unqualified definition.
        return PostPatronsConfigLocale(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
