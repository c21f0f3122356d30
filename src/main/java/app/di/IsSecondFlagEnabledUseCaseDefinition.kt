package app.di

import kotlin.jvm.internal.Lambda
import bookshelf2.IsSecondFlagEnabledUseCase
import app.repository.AudiobookRepository
import org.koin.core.scope.Scope

/**
 * Builds IsSecondFlagEnabledUseCase with AudiobookRepository as its sole dependency. A missing
 * definition makes get throw.
 */
internal object IsSecondFlagEnabledUseCaseDefinition : Lambda<IsSecondFlagEnabledUseCase>(2), Function2<Scope, tx.a_2, IsSecondFlagEnabledUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): IsSecondFlagEnabledUseCase {
        return IsSecondFlagEnabledUseCase(
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
