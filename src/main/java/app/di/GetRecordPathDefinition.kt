/*
 * Builds a GetRecordPath over the RecordsRepository resolved from the calling scope; scope.get
 * throws if no RecordsRepository definition is available.
 */
package app.di

import app.mediaplayer.GetRecordPath
import app.repository.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetRecordPathDefinition : (Scope, ParametersHolder) -> GetRecordPath {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordPath {
        val repository : RecordsRepository = scope.get ()

        return GetRecordPath(
            repository
        )
    }
}
