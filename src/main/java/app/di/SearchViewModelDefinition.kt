package app.di

import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition :
    Function2<Scope, ParametersHolder, SearchViewModel> {
    /**
     * All twelve collaborators are resolved by type, so creation fails if any one lacks a
     * definition. Named arguments keep the mapping stable if parameters are reordered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchViewModel = SearchViewModel(
        getSearchSuggestions = p1.get(),
        getBooks = p1.get(),
        getFilters = p1.get(),
        getFiltersExtend = p1.get(),
        getHistoryBooks = p1.get(),
        updateHistoryUseCase = p1.get(),
        removeHistorySearch = p1.get(),
        removeAllHistorySearch = p1.get(),
        getSuggestions = p1.get(),
        suggestPurchase = p1.get(),
        deleteSuggestion = p1.get(),
        isSuggestionsPurchaseEnabled = p1.get()
    )
}
