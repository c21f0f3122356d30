/*
 * Builds a FetchUserLoans use case backed by UserLoansRepository, which it resolves from the Koin
 * scope.
 */
package app.di

import app.usecase.user.FetchUserLoans
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserLoansRepository

/**
 * Scoped definition for FetchUserLoans
 */
object FetchUserLoansDefinition : Function2<Scope, ParametersHolder, FetchUserLoans> {
    /**
     * Only the scope is read. A missing UserLoansRepository binding makes Koin throw when this
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchUserLoans = FetchUserLoans(
        repository = scope.get<UserLoansRepository>()
    )
}
