/*
 * Keeps the state of the search screens in one UiState flow, changed only through copy, and sends
 * each screen change once as a navigation Event. Text search and filter taps on the search screen
 * do not search here; they navigate with a criteria parcel, which a results screen hands back
 * through setSearchCriteria. On the results screen, setCriteria is the only way the criteria flow
 * changes; each new value restarts the results pager, and the facets of its pages rebuild the
 * filters shown. Filter taps there only edit pendingFacets until they are applied or dropped. The
 * marketplace has its own criteria flow and pager, and its suggestions share the same UiState.
 */
package velvitro.reader_kotlin.ui.search.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import app.search.Facet
import app.search.Facets
import app.search.FieldQuery
import app.search.Footer
import app.search.HomeFilterQuery
import app.search.mapper.SearchHintState
import app.search.mapper.toDomainModel
import app.search.mapper.toParcelModel
import app.search2.PurchaseSuggestionsUseCase
import app.search2.SuggestUseCase
import app.searchhistory.GetSearchHistory
import app.searchhistory.GetSearchHistoryList
import app.searchhistory.SaveSearchHistory
import app.searchhistory.UpdateSearchHistory
import interests.BookItem
import interests.PurchaseSuggestion
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import search.SearchCriteria
import search.SearchFilter
import search.SearchResultRecord
import search.SearchSuggest
import search2.GetAllFilterValuesUseCase
import search2.GetFilters
import search2.GetSuggestions
import search2.IsSuggestionsPurchaseEnabled
import search2.SearchUseCase
import ui.common.Event
import velvitro.reader_kotlin.ui.search.domain.FirstLevelUI
import velvitro.reader_kotlin.ui.search.domain.HomeFilterUI
import velvitro.reader_kotlin.ui.search.domain.NextLevelUI
import velvitro.reader_kotlin.ui.search.domain.SearchCriteriaParcel
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * The search: the search box with its history and suggestions, the filters to browse on the
 * search screen, and a search's results with the filters (facets) that narrow them. The search
 * screen shares one instance with its query box and filter pages; each results screen has its own,
 * started with [setSearchCriteria]. The marketplace screen and a title's detail there share the
 * activity's instance to search titles on sale and suggest them to the library.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModel(
    private val getSearchSuggestions: GetSuggestions,
    private val getBooks: SearchUseCase,
    private val getFilters: GetFilters,
    private val getFiltersExtend: GetAllFilterValuesUseCase,
    private val getHistoryBooks: GetSearchHistoryList,
    private val updateHistoryUseCase: UpdateSearchHistory,
    private val removeHistorySearch: SaveSearchHistory,
    private val removeAllHistorySearch: GetSearchHistory,
    private val getSuggestions: PurchaseSuggestionsUseCase,
    private val suggestPurchase: app.search2.SearchUseCase,
    private val deleteSuggestion: SuggestUseCase,
    private val isSuggestionsPurchaseEnabled: IsSuggestionsPurchaseEnabled,
) : ViewModel() {

    /**
     * Filters shown on screen; page facets replace only searchFilters, so a homeFilter set by
     * loadFilters stays.
     */
    data class FilterState(
        val searchFilters: List<SearchFilterUI> = emptyList(),
        val homeFilter: HomeFilterUI? = null,
    )

    /**
     * One snapshot for the search box, the filters, the results and the marketplace, so every
     * screen sharing the instance reads the same values.
     */
    data class UiState(
        val hintState: SearchHintState = SearchHintState.ALL,
        val query: String = "",
        val suggestions: List<SearchSuggest> = emptyList(),
        val searchHistory: List<BookItem> = emptyList(),
        val filterState: FilterState = FilterState(),
        val appliedFilters: List<Footer> = emptyList(),
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val record: SearchResultRecord? = null,
        val purchaseSuggestions: List<PurchaseSuggestion> = emptyList(),
        val canSuggestMore: Boolean = false,
    ) {
        /**
         * False when there are no filters, or when every filter has an empty value list.
         */
        fun hasFilterValues() = filterState.searchFilters.any { it.values.isNotEmpty() }
    }

    /** Where the screens go next; each is taken once. */
    sealed class Navigation {
        /**
         * The parcel is turned back into criteria by setSearchCriteria on the results screen.
         */
        data class Results(val criteria: SearchCriteriaParcel) : Navigation()
        data class Record(val recordId: String) : Navigation()
        /**
         * The id comes from a listId string that parsed as an Int.
         */
        data class UserList(val listId: Int) : Navigation()
        data object CloseQuery : Navigation()
        data object SpeechToText : Navigation()
        data object CloseFilters : Navigation()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * LiveData value is set directly, which needs the main thread; viewModelScope launches on the
     * main dispatcher.
     */
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> = _navigation

    /**
     * Carries one filter with all its values, titled as the tapped filter and marked from
     * pendingFacets.
     */
    private val _onShowAllFilterValues = MutableLiveData<Event<SearchFilterUI>>()
    val onShowAllFilterValues: LiveData<Event<SearchFilterUI>> = _onShowAllFilterValues

    /**
     * Cancelled on each keystroke, so only suggestions for the latest text reach the state.
     */
    private var suggestionsJob: Job? = null
    /**
     * Lets loadFilters ignore calls while a load is still running.
     */
    private var filtersJob: Job? = null

    /** The search whose results are shown, and the filter values picked but not yet applied. */
    private val criteria = MutableStateFlow<SearchCriteria?>(null)
    /**
     * Reset to the applied facets by setCriteria and onFilterListClosed; changed otherwise only by
     * onFilterClicked and onRemoveFiltersClicked.
     */
    private var pendingFacets = listOf<Facet>()

    /**
     * Pages of the current search's records. The filters shown beside them are the facets of the
     * latest first page.
     */
    val results: Flow<PagingData<SearchResultRecord>> = criteria.filterNotNull().flatMapLatest { search ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            // Each new criteria value builds a fresh pager, and flatMapLatest stops the old one,
            // so pages of different searches never mix; cachedIn keeps the loaded pages for later
            // collectors.
            SearchResultPagingSource(getBooks, search, false)
        }.flow.map { pages ->
            pages.flatMap { page ->
                if (page.records?.firstOrNull() != null || page.total == 0) onFacetsLoaded(page.facets)
                // Before this, any page that has at least one record, or whose total is 0, sends
                // its facets to onFacetsLoaded, which also ends isLoading. A page with null
                // records and a total of 5 is skipped and leaves isLoading unchanged. Null records
                // become no items.
                page.records.orEmpty()
            }
        }
    }.cachedIn(viewModelScope)

    init {
        // Loads the history at once, so an empty search box already has it to show.
        loadHistory()
    }

    // ---- the search screen: filters to browse

    /** Loads the filters of the whole catalog, and the library's home filter. */
    fun loadFilters() {
        // A call made after the job finished or failed loads again.
        if (filtersJob?.isActive == true) return
        filtersJob = viewModelScope.launch {
            getFilters.getFilters()
                .catch { e ->
                    Logger.e(e)
                    // Only a later successful emission clears isError.
                    _uiState.update { it.copy(isError = true) }
                }
                .collect { (homeConfig, filters) ->
                    val homeFilter = homeConfig?.let { config ->
                        HomeFilterUI(
                            key = config.name.orEmpty(),
                            title = config.url.orEmpty(),
                            levels = config.items.orEmpty().map { FirstLevelUI(it, emptyList()) }
                        )
                    }
                    // Replaces the whole filter state, with no value selected and no next levels
                    // under the home filter's first levels.
                    _uiState.update {
                        it.copy(
                            isError = false,
                            filterState = FilterState(filters.map { filter -> filter.toUi(emptyList()) }, homeFilter)
                        )
                    }
                }
        }
    }

    // ---- the search box

    fun onSearchHintSelected(hint: SearchHintState) {
        // Suggestions are cleared and asked again for the current text, now in the newly picked
        // field.
        _uiState.update { it.copy(hintState = hint, suggestions = emptyList()) }
        onSearchQueryTextChanged(_uiState.value.query)
    }

    /** Asks for suggestions as the text changes; an empty box shows the history again. */
    fun onSearchQueryTextChanged(text: String) {
        _uiState.update { it.copy(query = text) }
        // Cancelled before the blank check, so suggestions still arriving for older text are also
        // dropped when the box is emptied.
        suggestionsJob?.cancel()
        if (text.isBlank()) {
            _uiState.update { it.copy(suggestions = emptyList()) }
            return
        }
        // ALL searches every field, so it sends an empty prefix; any other hint sends its field's
        // prefix.
        val field = _uiState.value.hintState.let { if (it == SearchHintState.ALL) "" else it.field.prefix }
        // On failure an empty list is emitted, so suggestions for older text do not stay on
        // screen.
        suggestionsJob = viewModelScope.launch {
            getSearchSuggestions(FieldQuery(field, text))
                .catch { e -> Logger.e(e); emit(emptyList()) }
                .collect { suggestions -> _uiState.update { it.copy(suggestions = suggestions) } }
        }
    }

    /** Searches the text in the chosen field and keeps it in the history. */
    fun onSearchByText(text: String) {
        // Whitespace-only input does nothing; the trimmed text is both stored in history and
        // searched.
        val query = text.trim()
        if (query.isEmpty()) return
        addToHistory(BookItem(query))
        searchText(_uiState.value.hintState, query)
    }

    /** Shows the whole catalog. */
    fun onSearchAllClicked() {
        // Criteria with no query and no filters.
        _navigation.value = Event(Navigation.Results(SearchCriteria().toParcelModel()))
    }

    fun onSearchQueryBackPressed() {
        _navigation.value = Event(Navigation.CloseQuery)
    }

    fun onSpeechToTextSelected() {
        _navigation.value = Event(Navigation.SpeechToText)
    }

    fun onClearSearchHistoryClicked() {
        viewModelScope.launch {
            // Each emission of the clear triggers a reload of the history into the state.
            removeAllHistorySearch.execute().catch { e -> Logger.e(e) }.collect { loadHistory() }
        }
    }

    fun onSearchHistoryItemSelected(item: BookItem) {
        when {
            // A record id wins over a list id, and a listId that does not parse, such as "abc",
            // falls through to a text search.
            item.recordId.isNotEmpty() -> _navigation.value = Event(Navigation.Record(item.recordId))
            item.listId.toIntOrNull() != null -> _navigation.value = Event(Navigation.UserList(item.listId.toInt()))
            else -> onSearchByText(item.text)
        }
    }

    fun onSearchHistoryItemDeleted(item: BookItem) {
        viewModelScope.launch {
            removeHistorySearch.execute(item).catch { e -> Logger.e(e) }.collect { loadHistory() }
        }
    }

    /** A record or a list opens; an author is searched by author, any other text as typed. */
    fun onSearchSuggestItemClicked(suggest: SearchSuggest) {
        // The entry keeps the record and list ids, so choosing it from history later opens the
        // same target. For a text search, the part of the type before the first underscore is
        // matched to a hint key: "abc_def" looks for key "abc", and no match keeps the current
        // hint.
        addToHistory(BookItem(suggest.label, suggest.recordId, suggest.listId))
        when {
            suggest.recordId.isNotEmpty() -> _navigation.value = Event(Navigation.Record(suggest.recordId))
            suggest.listId.toIntOrNull() != null -> _navigation.value = Event(Navigation.UserList(suggest.listId.toInt()))
            else -> searchText(
                SearchHintState.entries.firstOrNull { it.key == suggest.type.substringBefore("_") } ?: _uiState.value.hintState,
                suggest.label
            )
        }
    }

    private fun searchText(hint: SearchHintState, text: String) {
        // ALL sends the text as typed; any other field sends it wrapped in double quotes, so "war"
        // becomes "\"war\"", with the plain text as the third argument.
        val query = if (hint == SearchHintState.ALL) FieldQuery(hint.field.prefix, text)
        else FieldQuery(hint.field.prefix, "\"$text\"", text)
        _navigation.value = Event(Navigation.Results(SearchCriteria(queryParam = query).toParcelModel()))
    }

    private fun loadHistory() {
        viewModelScope.launch {
            // A failed load shows an empty history.
            getHistoryBooks.execute()
                .catch { e -> Logger.e(e); emit(emptyList()) }
                .collect { history -> _uiState.update { it.copy(searchHistory = history) } }
        }
    }

    /** The newest entry goes first; the use case drops repeats and keeps the latest twenty. */
    private fun addToHistory(item: BookItem) {
        // Built from the history in the state, and the list the use case returns replaces it.
        val history = listOf(item) + _uiState.value.searchHistory
        viewModelScope.launch {
            updateHistoryUseCase(history)
                .catch { e -> Logger.e(e) }
                .collect { saved -> _uiState.update { it.copy(searchHistory = saved) } }
        }
    }

    // ---- filters on the search screen and on the results screen

    fun onHomeFilterClicked(homeFilter: HomeFilterUI, level1: FirstLevelUI?, level2: NextLevelUI?) {
        // The second level wins over the first; with neither, nothing happens.
        val value = level2?.name ?: level1?.name ?: return
        val query = HomeFilterQuery(homeFilter.key, listOf(value))
        _navigation.value = Event(Navigation.Results(SearchCriteria(queryParam = query).toParcelModel()))
    }

    /**
     * On the search screen a value searches the catalog by it. On the results screen
     * ([onResultsScreen]) it is picked or unpicked, and applied with [onApplyFiltersClicked].
     */
    fun onFilterClicked(filter: SearchFilterUI, value: SearchFilterValueUI, onResultsScreen: Boolean = false) {
        val facet = value.toFacet(filter)
        if (!onResultsScreen) {
            _navigation.value = Event(Navigation.Results(SearchCriteria(filters = Facets(listOf(facet))).toParcelModel()))
            return
        }
        // A value counts as picked when a pending facet has the same key and value.
        val picked = pendingFacets.any { it.key == facet.key && it.value == facet.value }
        pendingFacets = when {
            picked -> pendingFacets.filterNot { it.key == facet.key && it.value == facet.value }
            // Single-selection values replace any pending value of the same filter: pending [a=1,
            // b=2] and a tap on single a=3 give [b=2, a=3]. Tapping a picked value removes it.
            value.isSingleSelection -> pendingFacets.filterNot { it.key == facet.key } + facet
            else -> pendingFacets + facet
        }
        // Only the selection flags change; counts stay and the results wait for
        // onApplyFiltersClicked.
        _uiState.update { state ->
            state.copy(filterState = state.filterState.copy(
                searchFilters = state.filterState.searchFilters.map { it.withSelection(pendingFacets) }
            ))
        }
    }

    fun onFilterListScrolled(filterName: String) {
        // Only logs.
        Logger.d("Search filter list scrolled: %s", filterName)
    }

    /** Opens the list of every value of a filter for the current search. */
    fun onShowAllFilterValuesClicked(filter: SearchFilterUI) {
        // With no search yet, the values come for empty criteria, so the whole catalog.
        val search = criteria.value ?: SearchCriteria()
        viewModelScope.launch {
            getFiltersExtend.getFilterValues(filter.name, search)
                .catch { e -> Logger.e(e) }
                .collect { all -> _onShowAllFilterValues.value = Event(all.toUi(pendingFacets).copy(title = filter.title)) }
        }
    }

    fun onFilterListClosed() {
        // Drops the picks that were not applied and restores the applied facets' selection.
        pendingFacets = criteria.value?.filters?.facets.orEmpty()
        _uiState.update { state ->
            state.copy(filterState = state.filterState.copy(
                searchFilters = state.filterState.searchFilters.map { it.withSelection(pendingFacets) }
            ))
        }
        _navigation.value = Event(Navigation.CloseFilters)
    }

    fun onApplyFiltersClicked() {
        // With no current search nothing is searched and the list only closes. No picks gives null
        // filters rather than empty Facets.
        criteria.value?.let { search ->
            setCriteria(search.copy(filters = pendingFacets.takeIf { it.isNotEmpty() }?.let(::Facets)))
        }
        _navigation.value = Event(Navigation.CloseFilters)
    }

    fun onRemoveFiltersClicked() {
        // Cleared here too, so the cleared selection holds even with no current search.
        pendingFacets = emptyList()
        criteria.value?.let { setCriteria(it.copy(filters = null)) }
    }

    // ---- the results screen

    fun setSearchCriteria(parcel: SearchCriteriaParcel) {
        // Only the first call sets the search; later calls keep the one shown, with any filters
        // changed since.
        if (criteria.value == null) setCriteria(parcel.toDomainModel())
    }

    /** Removes an applied filter value, or the text or home filter searched, and searches again. */
    fun onRemoveFacet(item: Footer) {
        // A Facet removes just that value, and null replaces an empty list; any other Footer,
        // which is the query shown in appliedFilters, clears the text or home filter query.
        val search = criteria.value ?: return
        setCriteria(
            when (item) {
                is Facet -> search.copy(filters = search.filters?.facets?.filterNot { it == item }?.takeIf { it.isNotEmpty() }?.let(::Facets))
                else -> search.copy(queryParam = null)
            }
        )
    }

    fun onResultClicked(record: SearchResultRecord) {
        // A listId that parses as an Int opens the list; otherwise the record opens.
        if (record.listId.toIntOrNull() != null) {
            _navigation.value = Event(Navigation.UserList(record.listId.toInt()))
        } else {
            _navigation.value = Event(Navigation.Record(record.id))
        }
    }

    /**
     * pendingFacets is set before the criteria change, so pages built for the new criteria mark
     * their facets with the matching selection.
     */
    private fun setCriteria(search: SearchCriteria) {
        pendingFacets = search.filters?.facets.orEmpty()
        criteria.value = search
        _uiState.update {
            // The query, if any, comes first, then the facets; isLoading stays true until a page
            // reaches onFacetsLoaded.
            it.copy(appliedFilters = listOfNotNull(search.queryParam) + pendingFacets, isLoading = true)
        }
    }

    private fun onFacetsLoaded(facets: List<SearchFilter>) {
        _uiState.update {
            // The page's facets become the shown filters, marked from pendingFacets.
            it.copy(isLoading = false, filterState = it.filterState.copy(searchFilters = facets.map { f -> f.toUi(pendingFacets) }))
        }
    }

    /**
     * A null or empty nameToShow falls back to name: nameToShow "" and name "pdf" show "pdf". A
     * null count becomes 0.
     */
    private fun SearchFilter.toUi(applied: List<Facet>) = SearchFilterUI(
        name = name.orEmpty(),
        title = label.orEmpty(),
        values = values.orEmpty().map { value ->
            SearchFilterValueUI(
                name = value.nameToShow?.ifEmpty { null } ?: value.name.orEmpty(),
                value = value.name.orEmpty(),
                count = value.value ?: 0,
                isSelected = applied.any { it.key == name && it.value == value.name },
                isFormat = value.isTypeFormat == true,
                iconKey = value.iconId.orEmpty(),
                isSingleSelection = value.isAvailabilityFormat == true,
            )
        }
    )

    /**
     * Only isSelected is recomputed, matching this filter's name and each value's value.
     */
    private fun SearchFilterUI.withSelection(applied: List<Facet>) = copy(
        values = values.map { v -> v.copy(isSelected = applied.any { it.key == name && it.value == v.value }) }
    )

    /**
     * Key is the filter's name, and value is the raw value, not the label shown.
     */
    private fun SearchFilterValueUI.toFacet(filter: SearchFilterUI) =
        Facet(filter.name, value, name, iconKey, isFormat)

    // ---- the marketplace: titles on sale that the patron suggests the library buy

    private val marketplaceCriteria = MutableStateFlow<SearchCriteria?>(null)

    /**
     * Carries the message shown when suggesting or withdrawing fails.
     */
    private val _marketplaceError = MutableLiveData<Event<String>>()
    val marketplaceError: LiveData<Event<String>> = _marketplaceError

    /** Whether a title's detail is to be shown (true) or closed (false). */
    private val _suggestDetail = MutableLiveData<Event<Boolean>>()
    val suggestDetail: LiveData<Event<Boolean>> = _suggestDetail

    /** Pages of the marketplace's titles for the text searched there. */
    val marketplaceResults: Flow<PagingData<SearchResultRecord>> = marketplaceCriteria.filterNotNull().flatMapLatest { search ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            // Unlike results, pages here send no facets and leave isLoading untouched.
            SearchResultPagingSource(getBooks, search, false)
        }.flow.map { pages -> pages.flatMap { page -> page.records.orEmpty() } }
    }.cachedIn(viewModelScope)

    /** Loads the patron's suggestions, and whether titles the library already holds may be suggested. */
    fun loadMarketplace() {
        // The two loads run on their own, so a failure of one leaves only its field unchanged.
        viewModelScope.launch {
            getSuggestions().catch { e -> Logger.e(e) }.collect { list -> _uiState.update { it.copy(purchaseSuggestions = list) } }
        }
        viewModelScope.launch {
            isSuggestionsPurchaseEnabled.invoke().catch { e -> Logger.e(e) }.collect { enabled -> _uiState.update { it.copy(canSuggestMore = enabled) } }
        }
    }

    fun onMarketplaceSearch(text: String) {
        marketplaceCriteria.value = SearchCriteria(queryParam = FieldQuery("", text.trim()), isMarketplace = true)
    }

    fun onMarketplaceItemClicked(record: SearchResultRecord) {
        // The record is kept in state before the detail opens, so the detail reads it from there.
        _uiState.update { it.copy(record = record) }
        _suggestDetail.value = Event(true)
    }

    fun onSuggestDetailClosed() {
        _suggestDetail.value = Event(false)
    }

    /** Withdraws the patron's suggestion of the record, or suggests it; a refusal is told with the server's message. */
    fun onMarketplaceActionButtonClicked(record: SearchResultRecord) {
        // Matched by record id: an existing suggestion is withdrawn, otherwise the record is
        // suggested.
        val suggestion = _uiState.value.purchaseSuggestions.firstOrNull { it.recordId == record.id }
        viewModelScope.launch {
            (if (suggestion != null) deleteSuggestion.suggest(suggestion.id) else suggestPurchase.search(record))
                .catch { e ->
                    Logger.e(e)
                    // Prefers a non-empty server message from a ResponseException, then the
                    // exception's localized message, then an empty string.
                    _marketplaceError.value = Event((e as? ResponseException)?.error?.message?.ifEmpty { null } ?: e.localizedMessage.orEmpty())
                }
                .collect { changed ->
                    _uiState.update {
                        // A withdrawal removes the suggestion found before the call; a new
                        // suggestion appends what the use case returned.
                        it.copy(purchaseSuggestions = if (suggestion != null) it.purchaseSuggestions - suggestion else it.purchaseSuggestions + changed)
                    }
                }
        }
    }

    companion object {
        /**
         * Used by both the results pager and the marketplace pager.
         */
        const val PAGE_SIZE = 20
    }
}
