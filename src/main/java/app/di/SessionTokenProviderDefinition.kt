/*
 * Builds a SessionTokenProvider over the AuthenticationRepository resolved from the calling scope;
 * scope.get throws when no AuthenticationRepository definition is available there.
 */
package app.di

import app.login.SessionTokenProvider
import app.repository.AuthenticationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionTokenProviderDefinition : (Scope, ParametersHolder) -> SessionTokenProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionTokenProvider {
        val authenticationRepository: AuthenticationRepository = scope.get()

        return SessionTokenProvider(
            authenticationRepository
        )
    }
}
