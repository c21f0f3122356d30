package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object UserSettingsScopedDefinition {
    /**
     * Builds the same graph as UserSettingsFactoryDefinition, resolving the repository by type.
     */
    fun Scope.invoke(it: tx.a_2): GetUserNameUseCase = GetUserNameUseCase(repository = get())
}
