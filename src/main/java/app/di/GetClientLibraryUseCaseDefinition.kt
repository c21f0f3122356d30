package app.di

import kotlin.jvm.internal.Lambda
import reader.usecases.GetClientLibraryUseCase
import app.repository.SettingsRepository
import org.koin.core.scope.Scope

/**
 * Builds GetClientLibraryUseCase from SettingsRepository. It fails at resolution if no
 * SettingsRepository definition is registered.
 */
internal object GetClientLibraryUseCaseDefinition : Lambda<GetClientLibraryUseCase>(2), Function2<Scope, tx.a_2, GetClientLibraryUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): GetClientLibraryUseCase {
        return GetClientLibraryUseCase(
            settingsRepository = p1.get<SettingsRepository>()
        )
    }
}
