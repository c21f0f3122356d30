/*
 * Creates a GetRecordsByIdsUseCase, resolving its single constructor argument from the Koin scope
 * by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordsByIdsUseCase

val GetRecordsByIdsUseCaseDefinition: Function2<Scope, ParametersHolder, GetRecordsByIdsUseCase> = { scope, _ ->
    GetRecordsByIdsUseCase(scope.get())
}
