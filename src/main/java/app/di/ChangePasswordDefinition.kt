/*
 * Builds a ChangePassword use case over the PatronRepository resolved from the calling scope; a
 * missing PatronRepository definition makes scope.get throw.
 */
package app.di

import app.repository.PatronRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.ChangePassword

object ChangePasswordDefinition : (Scope, ParametersHolder) -> ChangePassword {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePassword {
        val repository: PatronRepository = scope.get ()

        return ChangePassword(
            repository
        )
    }
}
