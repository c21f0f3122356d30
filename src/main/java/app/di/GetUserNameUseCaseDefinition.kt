/*
 * Koin definition that builds a GetUserNameUseCase from the scope's AudiobookRepository,
 * constructing a new instance every time invoke runs.
 */
package app.di

import kotlin.jvm.internal.Lambda
import reader.usecases.GetUserNameUseCase
import app.repository.AudiobookRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetUserNameUseCaseDefinition : Lambda<GetUserNameUseCase>(2), Function2<Scope, ParametersHolder, GetUserNameUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserNameUseCase {
        return GetUserNameUseCase(
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
