/*
 * Creates FetchUserLoans with its one dependency looked up in the scope by type.
 */
package app.di

import app.usecase.user.FetchUserLoans
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FetchUserLoansDefinition: Function2<Scope, ParametersHolder, FetchUserLoans> = { scope, _ ->
    FetchUserLoans(scope.get())
}
