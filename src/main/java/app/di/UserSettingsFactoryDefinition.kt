/*
 * Builds a GetUserNameUseCase, resolving its repository from the Koin scope; each call constructs
 * a new instance.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase
import org.koin.core.parameter.ParametersHolder

object UserSettingsFactoryDefinition {
    fun Scope.invoke(it: ParametersHolder): GetUserNameUseCase = GetUserNameUseCase(repository = get())
}
