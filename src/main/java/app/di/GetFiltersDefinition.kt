/*
 * Builds GetFilters from the search repository and the loan-status use case, both taken from the
 * Koin scope. It also passes two ISO code strings read from the application's string resources.
 */
package app.di

import app.repository.SearchRepository
import es.velvitro.pichincha.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import search2.GetFilters

internal object GetFiltersDefinition : Function2<Scope, ParametersHolder, GetFilters> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetFilters {
        val repository = p1.get<SearchRepository>()
        val getLoanStatusUseCase = p1.get<GetLoanStatusUseCase>()
        // The resource strings are read on every invoke, so each new GetFilters gets the values
        // resolved at that moment.
        val isoCodeMis = p1.androidApplication().baseContext.getString(R.string.ISO_CODE_MIS)
        val isoCodeUnd = p1.androidApplication().baseContext.getString(R.string.ISO_CODE_UND)
        // Arguments are positional: ISO_CODE_MIS fills the third slot and ISO_CODE_UND the fourth.
        return GetFilters(repository, getLoanStatusUseCase, isoCodeMis, isoCodeUnd)
    }
}
