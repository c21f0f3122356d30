package app.di

import kotlin.jvm.internal.Lambda
import app.repository.SummaryRepository
import usecases.GetSummaryUseCase
import org.koin.core.scope.Scope

/**
 * Builds GetSummaryUseCase. A SummaryRepository definition must exist in the resolving scope.
 */
internal object GetSummaryUseCaseDefinition : Lambda<GetSummaryUseCase>(2), Function2<Scope, tx.a_2, GetSummaryUseCase> {
    override fun invoke(p1: Scope, p2: tx.a_2): GetSummaryUseCase {
        return GetSummaryUseCase(
            summaryRepository = p1.get<SummaryRepository>()
        )
    }
}
