package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetPatronsFlagValue

internal object SetPatronsFlagValueScopedFactory : Function2<Scope, tx.a_2, SetPatronsFlagValue> {
    /**
     * Parameters are ignored; the config client repository comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): SetPatronsFlagValue { return SetPatronsFlagValue(configClientRepository = scope.get()) }
}
