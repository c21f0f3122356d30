/*
 * Drives the reading-history screen: it pages history records into the injected list adapter,
 * turns the adapter's item callbacks into navigation, menu and certificate actions, and runs
 * export, record-opening and statistics requests. Each request is a use-case flow whose start,
 * failure and result are written into one ViewState StateFlow, so the screen sees one state at a
 * time and calls onErrorShown or onNavigationDone to return to Normal. Menu picks live in a
 * separate MenuActionState that the screen clears once handled. Paging position is kept in
 * nextPage and loadMore, which loadData reads and resets.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animation.ScoreAnimator
import interests.BookRecord
import app.stats.history.RecordHistory as CatalogRecord
import config.ProfileType
import download.PdfDownloader
import es.velvitro.pichincha.R
import ui.common.Event
import grid.ColumnInfo
import usecase.CheckFileTypeUseCase
import usecase.GetFilePathUseCase
import usecase.GetRankingUseCase
import usecase.GetRatingsUseCase
import usecase.GetRecordDetailUseCase
import usecase.GetRecordTimestampsUseCase
import app.book.list.BookListAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.loan.LoanRecord
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.core.component.inject
import bookshelf2.GetRecordUseCase
import bookshelf2.GetUrlLearningAssociatedUseCase
import ui.history.UiRecordHistory as RecordHistory
import ui.history.UiStatsHistory as StatsHistory
import mappers.toBookDisplay
import mappers.toStatsHistory
import reader.usecases.GetHoldsListUseCase
import reader.usecases.GetLoanStatusUseCase
import app.util.isNetworkUrl
import app.util.slugify

/**
 * Every constructor use case is invoked from inside this class, and each flow it returns is
 * collected in a coroutine started by launch or viewModelScope.
 */
class HistoryViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getHistoryList: GetRankingUseCase,
    private val getConsumptionTime: GetRecordTimestampsUseCase,
    private val getHistoryProgress: GetRatingsUseCase,
    private val getConfiguration: GetLoanStatusUseCase,
    private val certificateDownloader: PdfDownloader,
    private val getHoldsList: GetHoldsListUseCase,
    private val getRecordUseCase: GetRecordUseCase,
    private val getCertificateUseCase: GetFilePathUseCase,
    private val exportHistoryUseCase: CheckFileTypeUseCase,
    private val getItemHistory: GetRecordDetailUseCase,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Index of the page last requested; set to the requested page by each loadData run that passes
     * the loadMore check, and set back to 0 on a refresh or a full reload.
     */
    private var nextPage = 0

    /**
     * Resolved through Koin on first access, which happens in initListeners during init, so the
     * adapter exists before any page is loaded into it.
     */
    val adapter: BookListAdapter by inject()

    /**
     * Gate for paging: while false, loadData does nothing for any page. It becomes false as soon
     * as a page yields no available items, and true again on a refresh.
     */
    private var loadMore = true

    /**
     * Both profile checks compare the configured type string with the enum's name; with no
     * configuration, or no profile in it, the left side is null and each check is false.
     */
    private fun isCorporateOrAcademic() = isCorporate() ||
        getConfiguration()?.profile?.type.equals(ProfileType.ACADEMIC.toString())

    val customAnimator = ScoreAnimator()

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)

    /**
     * Any non-Loading state stays on screen until the next write replaces it, so a Failure or an
     * action state must be acknowledged through onErrorShown or onNavigationDone.
     */
    sealed class ViewState {
        data object Loading : ViewState()

        // Loading State
        data object StandarLoading : ViewState()

        // Action State
        data class ActionOpenRecord(
            val loanRecord: Event<LoanRecord>,
            val forceNubePlayer: Boolean = false
        ) : ViewState()

        data class ActionExportHistory(val success: Boolean) : ViewState()

        // Content State
        data object Normal : ViewState()
        // success is true only when a page was shown; emptyData is true when the adapter holds no
        // items at that point, which is what reloadDataIfEmpty checks.
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        // Error State
        data class Failure(val message: String) : ViewState()
        // Set only by accessExperience; the screen reacts to it and resets through
        // onNavigationDone.
        data object NavigationExperience : ViewState()
    }

    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Holds items chosen from the row actions until the screen handles them; each field is cleared
     * by its own acknowledgement method, so two pending choices can coexist.
     */
    data class MenuActionState(
        val sharingItem: RecordHistory? = null,
        val statisticsItem: RecordHistory? = null,
        val isDownloading: Boolean = false
    )

    private val _menuActionState: MutableStateFlow<MenuActionState> = MutableStateFlow(MenuActionState())
    val menuActionState: StateFlow<MenuActionState> get() = _menuActionState

    /**
     * The Boolean in the pair is always false from this class, because only the item-click
     * callback posts here.
     */
    private val _navigateEvent = MutableLiveData<Pair<Event<RecordHistory>, Boolean>>()
    val navigateEvent: LiveData<Pair<Event<RecordHistory>, Boolean>> = _navigateEvent

    private val _showMenuItem = MutableLiveData<Event<RecordHistory>>()
    val showMenuItem: LiveData<Event<RecordHistory>> = _showMenuItem

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    private val _showQuestionDataMobileStreaming = MutableLiveData<Event<String>>()
    val showQuestionDataMobileStreaming: LiveData<Event<String>> =
        _showQuestionDataMobileStreaming

    private val _showExportHistoryEnabled = MutableLiveData<Event<Boolean>>()
    val showExportHistoryEnabled: LiveData<Event<Boolean>> = _showExportHistoryEnabled

    private val _showOLEWarning = MutableLiveData<Event<Boolean>>()
    val showOLEWarning: LiveData<Event<Boolean>> = _showOLEWarning

    /**
     * Created with no replay or buffer, so emit in onClickStats suspends until collectors take the
     * value and a value sent with no collector is lost.
     */
    private val _showStats: MutableSharedFlow<StatsHistory> = MutableSharedFlow<StatsHistory>()
    val showStats: SharedFlow<StatsHistory> = _showStats.asSharedFlow()

    private var listHolds: List<BookRecord> = ArrayList()

    /**
     * Order matters: the adapter callbacks must be wired before loading, and the Normal state set
     * by initUiState is immediately replaced by Loading once reloadAllData starts its flow.
     */
    init {
        initListeners()
        initUiState()
        reloadAllData()
    }

    /**
     * Routes each adapter callback: page requests to loadData, item taps to navigation, and the
     * four row actions to the menu, sharing, statistics and certificate download.
     */
    private fun initListeners() {
        adapter.setSelectionMode(isCorporateOrAcademic())
        adapter.onLoadPage = {
            loadData(isRefresh = false, page = it)
        }
        // Without a connection the tap is turned into a Failure state instead of a navigation
        // event.
        adapter.onItemClick = { item ->
            if (isConnectionAvailable()) {
                _navigateEvent.value =
                    Pair(Event(item), false)
            } else {
                _viewState.value =
                    ViewState.Failure(context.getString(R.string.ERROR_NO_INTERNET_NO_STREAMING))
            }
        }
        adapter.onThirdAction = { item ->
            _showMenuItem.value = Event(item)
        }
        adapter.onSecondAction = { item ->
            _menuActionState.update { state -> state.copy(sharingItem = item) }
        }
        adapter.onFourthAction = { item ->
            _menuActionState.update { state -> state.copy(statisticsItem = item) }
        }
        adapter.onFirstAction = { item ->
            downloadCertificate(item)
        }
    }

    fun initUiState() {
        _viewState.value = ViewState.Normal
    }

    fun accessExperience() {
        _viewState.value = ViewState.NavigationExperience
    }

    /**
     * Reloads only after a finished load that showed no items; Loading, Failure or a non-empty
     * list are left alone.
     */
    fun reloadDataIfEmpty() {
        val state = _viewState.value
        if (state is ViewState.Content && state.emptyData) {
            loadAllData()
        }
    }

    /**
     * Resets paging and empties the adapter before loading, so page 0 is rebuilt from scratch
     * rather than merged into the old rows.
     */
    fun reloadAllData() {
        nextPage = 0
        loadMore = true
        adapter.clearItems()
        loadAllData()
    }

    /**
     * Holds are fetched first and every emission of holds triggers a refreshing loadData; if the
     * holds flow fails, a Content state carries the error and no page is requested.
     */
    private fun loadAllData() = launch {
        getHoldsList.invoke(null, null)
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .catch {
                _viewState.value = ViewState.Content(errorMessage = it.message)
            }
            .collect { holds ->
                listHolds = holds
                loadData(isRefresh = true)
            }
    }

    fun isCorporate(): Boolean {
        return getConfiguration()?.profile?.type.equals(ProfileType.CORPORATE.toString())
    }

    /**
     * A refresh always restarts at page 0; otherwise the adapter's requested page is used. The
     * offset sent to getHistoryList is page times PAGE_SIZE, so page 2 starts at 2 × PAGE_SIZE.
     */
    fun loadData(isRefresh: Boolean, page: Int = PaginationRecyclerView.FIRST_PAGE) =
        launch {
            val startPage: Int
            if (isRefresh) {
                startPage = 0
                loadMore = true
                nextPage = 0
            } else {
                startPage = page
            }

            if (loadMore) {
                val currentViewState = _viewState.value
                // Appending to a list already on screen uses StandarLoading; the first page, or a
                // list that was empty, uses the full Loading state.
                if (startPage > 0 && currentViewState is ViewState.Content && !currentViewState.emptyData) {
                    _viewState.value = ViewState.StandarLoading
                } else {
                    _viewState.value = ViewState.Loading
                }
                nextPage = startPage

                val pageSize = PaginationRecyclerView.PAGE_SIZE
                var history: List<CatalogRecord> = emptyList()
                // History drives the chain: flatMapLatest drops an earlier inner request when a
                // newer history list arrives, and history is kept in a local so the final collect
                // can map it.
                getHistoryList.execute(startPage * pageSize, pageSize)
                    .flatMapLatest { list ->
                        history = list
                        // The consumption times are fetched for the page's titles; a failure
                        // leaves them out and the page still shows.
                        if (list.isEmpty()) flowOf(HashMap<String, Long>())
                        else getConsumptionTime.execute(list.mapNotNull { it.recordId }, list.last().startTime)
                            .catch { emit(HashMap()) }
                    }
                    .flatMapLatest {
                        // This map, keyed by record id, is what each row's progress is read from;
                        // a failure here yields an empty map and rows are shown without progress.
                        getHistoryProgress.execute(startPage, pageSize).catch { emit(HashMap()) }
                    }
                    .catch {
                        // Only a failure of the history request reaches this catch, since both
                        // inner requests replace their own errors with empty maps.
                        _viewState.value = ViewState.Content(emptyData = adapter.itemCount == 0, errorMessage = it.message)
                    }
                    .collect { progress ->
                        val historyPopulated = history.filter { isAvailable(it) }
                            .map { it.toBookDisplay(progress[it.recordId]).copy(isAvailable = true) }

                        // Counts only records that passed isAvailable, so a page whose records are
                        // all unavailable also stops further paging.
                        loadMore = historyPopulated.isNotEmpty()
                        // Rows are written at the requested page, with the current item count
                        // passed so the adapter knows how many rows it already holds.
                        adapter.updateItems(startPage, adapter.itemCount, historyPopulated)

                        _viewState.value = ViewState.Content(true, adapter.itemCount == 0)
                    }
            }
        }

    /**
     * A record with no availability data is never shown. An RSS container is always shown.
     * Otherwise a record is hidden only when its type is neither VISUALIZATION nor
     * PRESTAMO_REMOTO, it is not a learning experience, and both copy counts are 0; for example, a
     * PRESTAMO_REMOTO record with zero copies is still shown.
     */
    private fun isAvailable(item: CatalogRecord): Boolean {
        val availability = item.availability ?: return false
        if (item.container) {
            if (item.containerData?.containerType.equals("RSS")) {
                return true
            }
        }
        return !(item.type != "VISUALIZATION" &&
                item.type != "PRESTAMO_REMOTO" && item.learningExperience != true &&
                availability.totalCopies == 0 && availability.totalCopiesBC == 0)
    }

    /**
     * With catalog info enabled, a title whose slug is "x" and id "42" gives the base URL plus
     * "/info/x-42"; otherwise the id goes into the opac query as id=42.
     */
    fun getCatalogInfoUrl(uiRecordHistory: RecordHistory): String {
        return if (getConfiguration()?.isCatalogInfoEnabled == true) {
            handlePreferences.getUrl() + "/info/" +
                "${uiRecordHistory.title.slugify()}-${uiRecordHistory.recordId}"
        } else {
            String.format(handlePreferences.getUrl() + "/opac?id=%s", uiRecordHistory.recordId)
        }
    }

    /**
     * Ids 0 for share and 1 for statistics are always present; id 2 for the certificate is added
     * only when the record has a certificate URL.
     */
    fun getMenuOptions(uiRecordHistory: RecordHistory): ArrayList<Option> {
        val listOfOptions = arrayListOf<Option>()

        listOfOptions.add(
            Option(
                id = 0,
                title = R.string.STRING_SHARED_BUTTON,
                icon = R.drawable.i_share_24
            )
        )
        listOfOptions.add(
            Option(
                id = 1,
                title = R.string.STATISTICS,
                icon = R.drawable.i_statistics_24
            )
        )

        if (uiRecordHistory.urlCertificate.isNotEmpty()) {
            listOfOptions.add(Option(2, R.string.BUTTON_DOWNLOAD_CERTIFICATE, R.drawable.i_download_24))
        }

        return listOfOptions
    }

    /**
     * Clearing the chosen item stops the screen from acting on the same share again when it
     * collects the state a second time.
     */
    fun itemShared() {
        _menuActionState.update { it.copy(sharingItem = null) }
    }

    fun statisticsShown() {
        _menuActionState.update { it.copy(statisticsItem = null) }
    }

    fun downloadNotified() {
        _menuActionState.update { it.copy(isDownloading = false) }
    }

    /**
     * The use case result is wrapped in an Event so the screen opens the record only once, even if
     * the state is read again.
     */
    fun openLoan(recordId: String, forceNubePlayer: Boolean = false) = launch {
        getRecordUseCase(recordId, forceNubePlayer)
            .onStart {
                _viewState.value = ViewState.StandarLoading
            }
            .catch {
                _viewState.value = ViewState.Failure(it.message.orEmpty())
            }
            .collect {
                _viewState.value = ViewState.ActionOpenRecord(Event(it), forceNubePlayer)
            }
    }

    /**
     * Shows the record once the associated learning URL resolves; if that lookup fails, the OLE
     * warning event is posted and the view state is left as StandarLoading.
     */
    private suspend fun openURLLearning(loanRecord: LoanRecord) {
        val getUrlLearningAssociatedUseCase: GetUrlLearningAssociatedUseCase by inject()

        getUrlLearningAssociatedUseCase.getUrlLearningAssociated(
            recordId = loanRecord.recordId,
            token = loanRecord.downloadUrl
        ).onStart {
            _viewState.value = ViewState.StandarLoading
        }.catch {
            _showOLEWarning.value = Event(true)
        }.collect {
            _viewState.value = ViewState.ActionOpenRecord(Event(loanRecord))
        }
    }

    /**
     * With no configuration the screen is told export is disabled.
     */
    fun checkHistoryExportEnabled() {
        _showExportHistoryEnabled.value =
            Event(getConfiguration()?.isExportHistoryEnabled() ?: false)
    }

    /**
     * The connection is checked first; without one no request is made and a Failure is shown.
     */
    fun onExportHistorySelected(typeFile: ExportType) = launch {
        if (isConnectionAvailable()) {
            exportHistoryUseCase.execute(typeFile.type)
                .onStart {
                    _viewState.value = ViewState.StandarLoading
                }
                .catch {
                    _viewState.value = ViewState.ActionExportHistory(false)
                }
                .collect {
                    _viewState.value = ViewState.ActionExportHistory(true)
                }
        } else {
            _viewState.value =
                ViewState.Failure(context.getString(R.string.ERROR_NO_INTERNET_CONNECTION))
        }
    }

    /**
     * A network URL is queued for download as-is; any other non-empty value is first resolved to a
     * file path by getCertificateUseCase. isDownloading is set in every case, even for an empty
     * URL, until downloadNotified clears it.
     */
    fun downloadCertificate(uiRecordHistory: RecordHistory) {
        if (uiRecordHistory.urlCertificate.isNetworkUrl()) {
            certificateDownloader.enqueuePdf(
                uiRecordHistory.urlCertificate,
                uiRecordHistory.title
            )
        } else if (uiRecordHistory.urlCertificate.isNotEmpty()) {
            viewModelScope.launch {
                getCertificateUseCase.execute(uiRecordHistory.urlCertificate)
                    .catch {
                        _viewState.value = ViewState.Failure(it.message.orEmpty())
                    }
                    .collect { result ->
                        certificateDownloader.enqueuePdf(result, uiRecordHistory.title)
                    }
            }
        }
        _menuActionState.update { it.copy(isDownloading = true) }
    }

    fun onErrorShown() {
        _viewState.value = ViewState.Normal
    }

    fun onNavigationDone() {
        _viewState.value = ViewState.Normal
    }

    fun setItemSize(columnInfo: ColumnInfo) {
        adapter.applyColumnInfo(columnInfo)
    }

    /**
     * The record's parentRecordId is passed as the path. On success the state goes back to Normal
     * before the stats are emitted, so the loading indicator is gone by the time the screen shows
     * them.
     */
    fun onClickStats(recordHistory: RecordHistory) = launch {
        getItemHistory.execute(
            recordId = recordHistory.recordId,
            type = recordHistory.type,
            pathString = recordHistory.parentRecordId
        ).onStart {
            _viewState.value = ViewState.StandarLoading
        }.catch {
            _viewState.value = ViewState.Failure(it.message.orEmpty())
        }.collect {
            _viewState.value = ViewState.Normal
            _showStats.emit(it.toStatsHistory())
        }
    }

    /**
     * The type string is what onExportHistorySelected passes to the export use case.
     */
    enum class ExportType(val type: String) {
        EXCEL("xlsx"),
        PDF("pdf")
    }
}
