package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetPatronsConfigFlag

internal object GetPatronsConfigFlagScopedFactory : Function2<Scope, tx.a_2, GetPatronsConfigFlag> {
    /**
     * Patron repository resolved from scope; the parameters argument goes unused.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetPatronsConfigFlag { return GetPatronsConfigFlag(patronRepository = scope.get()) }
}
