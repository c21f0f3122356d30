/*
 * Builds a GetSourceNameUseCase over the SessionPreferences resolved from the calling scope;
 * scope.get throws if SessionPreferences has no definition there.
 */
package app.di

import app.download.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetSourceNameUseCase

object GetSourceNameUseCaseDefinition : (Scope, ParametersHolder) -> GetSourceNameUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSourceNameUseCase {
        val repository: SessionPreferences = scope.get()

        return GetSourceNameUseCase(
            repository
        )
    }
}
