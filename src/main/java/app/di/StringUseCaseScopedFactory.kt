/*
 * Builds a StringUseCase whose repository is looked up in the calling Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import account.StringUseCase
import org.koin.core.parameter.ParametersHolder

internal object StringUseCaseScopedFactory : Function2<Scope, ParametersHolder, StringUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StringUseCase { return StringUseCase(repository = scope.get()) }
}
