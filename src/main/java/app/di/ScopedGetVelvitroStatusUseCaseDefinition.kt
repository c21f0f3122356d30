/*
 * Builds a GetVelvitroStatusUseCase whose single constructor dependency Koin resolves by its
 * declared type from the calling scope.
 */
package app.di

import velvitro.usecases.GetVelvitroStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetVelvitroStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetVelvitroStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetVelvitroStatusUseCase {
        return GetVelvitroStatusUseCase(scope.get())
    }
}
