/*
 * Creates a GetUserNameUseCase from a repository resolved by type through get() in the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase
import org.koin.core.parameter.ParametersHolder

object UserSettingsScopedDefinition {
    fun Scope.invoke(it: ParametersHolder): GetUserNameUseCase = GetUserNameUseCase(repository = get())
}
