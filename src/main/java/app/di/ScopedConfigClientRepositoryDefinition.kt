/*
 * Builds a ConfigClientRepository, resolving its three constructor dependencies from the calling
 * scope. If any of them has no definition, get() throws.
 */
package app.di

import app.repository.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedConfigClientRepositoryDefinition : Function2<Scope, ParametersHolder, ConfigClientRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigClientRepository {
        return ConfigClientRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
