/*
 * Builds a GetRecordById over the ReaderSettingsRepository resolved from the calling scope;
 * scope.get throws if no such repository is defined.
 */
package app.di

import app.repository.ReaderSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.GetRecordById

object GetRecordByIdDefinition : (Scope, ParametersHolder) -> GetRecordById {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordById {
        val repository : ReaderSettingsRepository = scope.get ()

        return GetRecordById(
            repository
        )
    }
}
