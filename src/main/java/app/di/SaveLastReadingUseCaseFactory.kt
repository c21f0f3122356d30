package app.di

import org.koin.core.scope.Scope
import app.usecases2.SaveLastReadingUseCase

internal object SaveLastReadingUseCaseFactory : Function2<Scope, tx.a_2, SaveLastReadingUseCase> {
    /**
     * Last-reading repository resolved by type; the parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): SaveLastReadingUseCase { return SaveLastReadingUseCase(lastReadingRepository = scope.get()) }
}
