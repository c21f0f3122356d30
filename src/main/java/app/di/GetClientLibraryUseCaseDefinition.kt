/*
 * Koin definition that creates a GetClientLibraryUseCase backed by the scope's SettingsRepository;
 * invoke builds a new object every time it runs, and p2 is never used.
 */
package app.di

import kotlin.jvm.internal.Lambda
import reader.usecases.GetClientLibraryUseCase
import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetClientLibraryUseCaseDefinition : Lambda<GetClientLibraryUseCase>(2), Function2<Scope, ParametersHolder, GetClientLibraryUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetClientLibraryUseCase {
        return GetClientLibraryUseCase(
            settingsRepository = p1.get<SettingsRepository>()
        )
    }
}
