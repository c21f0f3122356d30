package app.di

import org.koin.core.scope.Scope
import startup.Fascicle

internal object FascicleScopedFactory : Function2<Scope, tx.a_2, Fascicle> {
    /**
     * Config client repository resolved by type; parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): Fascicle { return Fascicle(configClientRepository = scope.get()) }
}
