/*
 * Creates a RecordAvailability whose descendant dependency is resolved by type from the calling
 * Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import userlists.RecordAvailability
import org.koin.core.parameter.ParametersHolder

internal object RecordAvailabilityScopedFactory : Function2<Scope, ParametersHolder, RecordAvailability> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordAvailability { return RecordAvailability(descendant = scope.get()) }
}
