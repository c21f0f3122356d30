/*
 * Produces a DeleteLocalFileUseCase backed by the local file data source that the calling Koin
 * scope resolves for that parameter's type.
 */
package app.di

import app.mediaplayer.DeleteLocalFileUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DeleteLocalFileUseCaseFactory : Function2<Scope, ParametersHolder, DeleteLocalFileUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteLocalFileUseCase { return DeleteLocalFileUseCase(localFileDataSource = scope.get()) }
}
