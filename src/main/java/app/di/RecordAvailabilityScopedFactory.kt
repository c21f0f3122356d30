package app.di

import org.koin.core.scope.Scope
import userlists.RecordAvailability

internal object RecordAvailabilityScopedFactory : Function2<Scope, tx.a_2, RecordAvailability> {
    /**
     * The descendant argument is resolved from the scope purely by its type.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): RecordAvailability { return RecordAvailability(descendant = scope.get()) }
}
