package app.di

import org.koin.core.scope.Scope
import validation.ValidateCodeUseCase

internal object ValidateCodeUseCaseScopedFactory : Function2<Scope, tx.a_2, ValidateCodeUseCase> {
    /**
     * Builds from the repository resolved from scope; parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): ValidateCodeUseCase { return ValidateCodeUseCase(velvitroRepository = scope.get()) }
}
