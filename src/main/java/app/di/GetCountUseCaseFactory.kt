package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetCountUseCase

internal object GetCountUseCaseFactory : Function2<Scope, tx.a_2, GetCountUseCase> {
    /**
     * Only the notifications repository is resolved; lookup fails if it is unregistered.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetCountUseCase { return GetCountUseCase(notificationsRepository = scope.get()) }
}
