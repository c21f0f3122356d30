/*
 * Builds a GetCurrentLanguageCodeUseCase, supplying its single constructor dependency from the
 * Koin scope by type. The parameter holder p2 is not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import language.GetCurrentLanguageCodeUseCase

internal object GetCurrentLanguageCodeUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetCurrentLanguageCodeUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetCurrentLanguageCodeUseCase = GetCurrentLanguageCodeUseCase(p1.get())
}
