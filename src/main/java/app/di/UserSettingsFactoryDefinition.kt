package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object UserSettingsFactoryDefinition {
    /**
     * Same construction as UserSettingsScopedDefinition; the repository comes from the receiver
     * scope.
     */
    fun Scope.invoke(it: tx.a_2): GetUserNameUseCase = GetUserNameUseCase(repository = get())
}
