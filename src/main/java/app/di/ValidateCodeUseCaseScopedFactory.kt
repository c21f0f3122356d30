/*
 * Creates a ValidateCodeUseCase, taking its velvitroRepository from the Koin scope that invokes
 * this definition.
 */
package app.di

import org.koin.core.scope.Scope
import signup.ValidateCodeUseCase
import org.koin.core.parameter.ParametersHolder

internal object ValidateCodeUseCaseScopedFactory : Function2<Scope, ParametersHolder, ValidateCodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateCodeUseCase { return ValidateCodeUseCase(velvitroRepository = scope.get()) }
}
