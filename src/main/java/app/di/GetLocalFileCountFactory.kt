/*
 * Produces a GetLocalFileCount backed by the local file data source that the calling Koin scope
 * resolves.
 */
package app.di

import app.mediaplayer.GetLocalFileCount
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetLocalFileCountFactory : Function2<Scope, ParametersHolder, GetLocalFileCount> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalFileCount { return GetLocalFileCount(localFileDataSource = scope.get()) }
}
