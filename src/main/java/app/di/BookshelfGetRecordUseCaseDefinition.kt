package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AudiobookRepository
import bookshelf2.GetRecordUseCase
import org.koin.core.scope.Scope

/**
 * Provides bookshelf2.GetRecordUseCase. This is a different class from usecases.GetRecordUseCase,
 * which takes RankingEntry instead.
 */
internal object BookshelfGetRecordUseCaseDefinition : Lambda<GetRecordUseCase>(2), Function2<Scope, tx.a_2, GetRecordUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): GetRecordUseCase {
        return GetRecordUseCase(
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
