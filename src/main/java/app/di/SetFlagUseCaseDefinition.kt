/*
 * Builds a SetFlagUseCase with its repository resolved by type from the Koin scope. p2 is not
 * read.
 */
package app.di

import bookshelf2.SetFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetFlagUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetFlagUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SetFlagUseCase =
        SetFlagUseCase(repository = p1.get())
}
