/*
 * Koin definition for usecases.GetRecordUseCase, distinct from the bookshelf2 one; it wraps the
 * scope's RankingEntry in a new instance per invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.RankingEntry
import usecases.GetRecordUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetRecordUseCaseDefinition : Lambda<GetRecordUseCase>(2), Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecordUseCase {
        return GetRecordUseCase(
            rankingEntry = p1.get<RankingEntry>()
        )
    }
}
