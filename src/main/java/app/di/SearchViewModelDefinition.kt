package app.di

import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition :
    Function2<Scope, ParametersHolder, SearchViewModel> {
    /**
     * All nineteen collaborators are resolved by type, so creation fails if any one lacks a
     * definition. Named arguments keep the mapping stable if parameters are reordered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchViewModel = SearchViewModel(
        getSearchSuggestions = p1.get(),
        getBooks = p1.get(),
        getMoreBooks = p1.get(),
        getAdvancedBooks = p1.get(),
        getRecommendationEditorialsBooks = p1.get(),
        getHistoryBooks = p1.get(),
        getFilters = p1.get(),
        getFiltersExtend = p1.get(),
        getSuggestions = p1.get(),
        downLoadBook = p1.get(),
        bookshelf = p1.get(),
        updateHistoryUseCase = p1.get(),
        updateLauncherShortcuts = p1.get(),
        setReading = p1.get(),
        getSalamandraUserInfo = p1.get(),
        setFirstTimeLastSearchFalse = p1.get(),
        removeAllHistorySearch = p1.get(),
        getIsAppUpgrade = p1.get(),
        clearLocalBooks = p1.get()
    )
}
