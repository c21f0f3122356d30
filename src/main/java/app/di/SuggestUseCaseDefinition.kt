/*
 * Creates a SuggestUseCase with its single dependency resolved from the Koin scope by type.
 */
package app.di

import app.search2.SuggestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SuggestUseCaseDefinition: Function2<Scope, ParametersHolder, SuggestUseCase> = { scope, _ ->
    SuggestUseCase(scope.get())
}
