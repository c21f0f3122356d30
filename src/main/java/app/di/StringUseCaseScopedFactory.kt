package app.di

import org.koin.core.scope.Scope
import account.StringUseCase

internal object StringUseCaseScopedFactory : Function2<Scope, tx.a_2, StringUseCase> {
    /**
     * Each call builds a new instance; only the repository comes from scope.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): StringUseCase { return StringUseCase(velvitroRepository = scope.get()) }
}
