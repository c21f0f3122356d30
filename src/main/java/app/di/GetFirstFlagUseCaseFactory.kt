package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetFirstFlagUseCase

internal object GetFirstFlagUseCaseFactory : Function2<Scope, tx.a_2, GetFirstFlagUseCase> {
    /**
     * Resolves the notifications repository from scope; parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetFirstFlagUseCase { return GetFirstFlagUseCase(notificationsRepository = scope.get()) }
}
