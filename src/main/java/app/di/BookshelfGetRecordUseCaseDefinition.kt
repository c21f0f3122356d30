/*
 * Koin definition for the bookshelf2 GetRecordUseCase, not the usecases one; each invoke
 * constructs a new instance around the scope's AudiobookRepository.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AudiobookRepository
import bookshelf2.GetRecordUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BookshelfGetRecordUseCaseDefinition : Lambda<GetRecordUseCase>(2), Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase {
        return GetRecordUseCase(
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
