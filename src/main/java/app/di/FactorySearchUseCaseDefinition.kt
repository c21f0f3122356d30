/*
 * Builds the SearchUseCase binding as a GetSearch. It wires in the search and suggestions
 * repositories, the loan-status use case and two ISO code strings read from resources.
 */
package app.di

import app.repository.SearchRepository
import app.repository.SuggestionsRepository
import es.velvitro.pichincha.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import search2.GetSearch
import search2.SearchUseCase

/**
 * Any request for SearchUseCase gets the GetSearch implementation, because the declared return
 * type sets the key this definition serves.
 */
internal object FactorySearchUseCaseDefinition : Function2<Scope, ParametersHolder, SearchUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchUseCase {
        val repository = scope.get<SearchRepository>()
        val suggestionsRepository = scope.get<SuggestionsRepository>()
        val getLoanStatus = scope.get<GetLoanStatusUseCase>()
        val iso6392MIS = scope.androidApplication().baseContext.getString(R.string.ISO_CODE_MIS)
        val iso6392UND = scope.androidApplication().baseContext.getString(R.string.ISO_CODE_UND)
        // The two String arguments must stay in MIS, UND order, because nothing in their types
        // catches a swap.
        return GetSearch(repository, suggestionsRepository, getLoanStatus, iso6392MIS, iso6392UND)
    }
}
