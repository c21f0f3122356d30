/*
 * Builds a Fascicle from the config client repository resolved in the calling Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import startup.Fascicle
import org.koin.core.parameter.ParametersHolder

internal object FascicleScopedFactory : Function2<Scope, ParametersHolder, Fascicle> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Fascicle { return Fascicle(configClientRepository = scope.get()) }
}
