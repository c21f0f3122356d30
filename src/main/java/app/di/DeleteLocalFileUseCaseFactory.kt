package app.di

import app.mediaplayer.DeleteLocalFileUseCase
import org.koin.core.scope.Scope

internal object DeleteLocalFileUseCaseFactory : Function2<Scope, tx.a_2, DeleteLocalFileUseCase> {
    /**
     * Session preferences come from scope; parameters are never consulted here.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): DeleteLocalFileUseCase { return DeleteLocalFileUseCase(sessionPreferences = scope.get()) }
}
