/*
 * Creates a GetRecordStatusUseCase with its one dependency resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordStatusUseCase

val GetRecordStatusUseCaseDefinition: Function2<Scope, ParametersHolder, GetRecordStatusUseCase> = { scope, _ ->
    GetRecordStatusUseCase(scope.get())
}
