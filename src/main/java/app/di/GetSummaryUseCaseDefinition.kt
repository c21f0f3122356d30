/*
 * Koin definition that constructs a GetSummaryUseCase around the SummaryRepository resolved from
 * the scope, creating a new instance on each invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.SummaryRepository
import usecases.GetSummaryUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetSummaryUseCaseDefinition : Lambda<GetSummaryUseCase>(2), Function2<Scope, ParametersHolder, GetSummaryUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSummaryUseCase {
        return GetSummaryUseCase(
            summaryRepository = p1.get<SummaryRepository>()
        )
    }
}
