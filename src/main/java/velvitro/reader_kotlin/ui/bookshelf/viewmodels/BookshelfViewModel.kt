/*
 * Drives the bookshelf screen: it fetches the user's loans, hands them to the injected
 * BookshelfAdapter, and turns adapter clicks into downloads, record openings, menus and dialogs.
 * Screen and navigation state are exposed as StateFlows, while prompts, errors and progress are
 * pushed through LiveData carrying Event values. Refreshes are throttled by lastRequestTime, and
 * the loan-changing actions reset it to 0 so their follow-up loadData fetches at once. Opening a
 * loan moves viewState to LoadingState and then to ActionOpenRecord, or back to Content on error.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import bookshelf.BookshelfAdapter
import analytics.Analytics
import animation.ScoreAnimator
import ui.common.Event
import app.loan.LoanRecord
import interests.Record2 as LoanRecordSummary
import loans.LoanUi
import app.download2.DownloadRecordService
import app.download2.DownloadState
import app.mediaplayer.IsLocalFileAvailable
import app.usecases.CancelReservationUseCase
import app.usecases.DeleteBookUseCase
import app.usecases.IsLoanAllowedUseCase
import app.usecases.SaveLoanRecordUseCase
import reader.usecases.GetFourthFlagUseCase
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetUserNameUseCase
import reader.usecases.GetItemById
import interests.Record2
import mappers.mapToRecordDto
import mappers.mapToRecordEntity
import mappers.toBookFormatRecord
import bookshelf2.RecordFlagUseCase
import bookshelf2.GetHtmlUrlUseCase
import bookshelf2.GetRecordByIdUseCase
import bookshelf2.BookshelfRecordsUseCase
import bookshelf2.GetRecordUseCase
import bookshelf2.CountRecordsUseCase
import bookshelf2.GetUrlLearningAssociatedUseCase
import bookshelf2.IsFirstFlagEnabledUseCase
import bookshelfusecases.IsSettingsDownloadOnlyWifiUseCase
import bookshelf2.GetUserStatsUseCase
import bookshelf2.SetFlagUseCase
import bookshelf2.GetAnnotationsFlagUseCase
import recordusecases.GetRecordByIdUseCase as GetRecordByIdUseCaseInfo
import player.PlayerStrategyHelper
import download.DownloadType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Most collaborators come through the constructor, while adapter, analytics and the learning-URL
 * use case are pulled from Koin with inject. When isDeletedEnabled is true, any finished download
 * with a known format can be deleted, not only formats whose isDeletable is true.
 */
class BookshelfViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetUserNameUseCase,
    private val getLoansRecords: BookshelfRecordsUseCase,
    private val renewLoan: GetUserStatsUseCase,
    internal val getConfiguration: GetLoanStatusUseCase,
    private val deleteDownloadedFile: RecordFlagUseCase,
    private val returnLoan: GetItemById,
    internal val downloadRecord: CancelReservationUseCase,
    private val getRecordUseCase: GetRecordUseCase,
    internal val cancelDownload: DeleteBookUseCase,
    internal val saveFreeRecord: SaveLoanRecordUseCase,
    private val getSettingsDownloadType: CountRecordsUseCase,
    private val getLoanByRecordId: GetRecordByIdUseCase,
    private val getRecordById: GetRecordByIdUseCaseInfo,
    private val isSettingsDownloadOnlyWifi: IsSettingsDownloadOnlyWifiUseCase,
    private val isFreeRecordDownloaded: IsLoanAllowedUseCase,
    private val syncAnnotations: GetAnnotationsFlagUseCase,
    private val downloadRecordService: DownloadRecordService,
    private val isDeletedEnabled: Boolean,
    internal val playerStrategyHelper: PlayerStrategyHelper,
    internal val getPlayerIsRunning: IsLocalFileAvailable,
    private val storeAllowTemporaryDataStream: GetFourthFlagUseCase,
    private val isForceUpdateUseCase: IsFirstFlagEnabledUseCase,
    internal val setForceUpdateUseCase: SetFlagUseCase,
    private val getHTMLUrlUseCase: GetHtmlUrlUseCase
) : ScopedViewModel(uiDispatcher) {

    val adapter: BookshelfAdapter by inject()
    val customAnimator = ScoreAnimator()
    /**
     * Set to false on the remove-click path and to true by openLoanWithoutDataChecking;
     * updateAllowTemporaryDataStream passes its current value to storeAllowTemporaryDataStream.
     */
    private var isAllowedData = false
    internal var isLayoutAccessibleEnabled = false
    /**
     * Epoch milliseconds of the last successful fetch; 0 makes shouldLoadData true on the next
     * call, because the elapsed time is then the whole current epoch time.
     */
    internal var lastRequestTime = 0L
    /**
     * Id of the loan being opened from the remove click, or -1 when none; a repeat click on the
     * same id is ignored until openLoan's flow completes and resets it.
     */
    internal var openingLoan = -1
    /**
     * Record ids waiting to be retried; networkChanged drains this set one entry at a time or
     * clears it.
     */
    internal var downloadFailure = mutableSetOf<String>()
    /**
     * Starts idle; loadData, the open paths and renewLoan move it through LoadingState, Content
     * and ActionOpenRecord.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.IdleState)
    internal val _showToastMessage = MutableLiveData<Event<Int>>()
    /**
     * Nullable so menuShown can clear it after the menu has been shown.
     */
    private val _showMenuItem = MutableLiveData<Event<LoanUi>?>()
    internal val _showErrorDialog = MutableLiveData<Event<Any>>()
    private val _showAlertDialog = MutableLiveData<Event<Any>>()
    private val _showMsgDownloading = MutableLiveData<Event<Boolean>>()
    private val _showMsgDownloaded = MutableLiveData<Event<Boolean>>()
    internal val _showErrorRenewLoan = MutableLiveData<Event<Throwable>>()
    internal val _showProgressDialog = MutableLiveData<Event<Int>>()
    internal val _hideProgressDialog = MutableLiveData<Event<Boolean>>()
    private val _showQuestionDataMobileDownload = MutableLiveData<Event<LoanUi>>()
    internal val _showQuestionDataMobileStreaming = MutableLiveData<Event<LoanUi>>()
    internal val _showOLEWarning = MutableLiveData<Event<Boolean>>()
    internal val _showReviewFragment = MutableLiveData<Event<Record>>()
    val analytics: Analytics by inject()
    /**
     * Holds the pending destination; accessExperience sets it and onNavigationDone resets it to
     * None.
     */
    private val _navigationState = MutableStateFlow(NavigationState())

    /**
     * initScope runs before the download collector and adapter callbacks are set up, and onCleared
     * undoes it with destroyScope.
     */
    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }

    /**
     * ActionOpenRecord wraps the loan record in an Event; every call shown here passes null for
     * forceNubePlayer. Content's emptyData is true when the fetched list has no loans.
     */
    sealed class ViewState {
        data class ActionOpenRecord(val loanRecord: Event<LoanRecord>, val forceNubePlayer: Boolean?) : ViewState()
        data class Content(val emptyData: Boolean = false) : ViewState()
        object LoadingState : ViewState()
        object IdleState : ViewState()
    }

    sealed class NavigationDestination {
        data object NavigateExperience : NavigationDestination()
        data object None : NavigationDestination()
    }

    data class NavigationState(
        val navigation: NavigationDestination = NavigationDestination.None
    )

    /**
     * Learning experiences are opened but keep their place in the adapter; any other record is
     * moved to the front by its cacheKey.
     */
    internal fun actionOpenRecord(loanRecord: LoanRecord, forceNubePlayer: Boolean?) {
        _viewState.value = ViewState.ActionOpenRecord(Event(loanRecord), forceNubePlayer)
        if (!loanRecord.isLearningExperience) {
            adapter.moveToFront(loanRecord.cacheKey)
        }
    }

    internal fun checkAutomaticallyDownloadBySettings(loans: List<LoanUi>) {
        // The stored download-type count is used directly as an index into
        // DownloadType.values(), so it must lie between 0 and the entry count minus one, or
        // the lookup throws.
        val settingsType = DownloadType.values()[getSettingsDownloadType.countRecords()]
        // True unless the wifi-only setting is on and the connection is mobile: setting off gives
        // true; setting on and not mobile gives true; setting on and mobile gives false.
        val shouldAutomaticallyDownload = !isSettingsDownloadOnlyWifi.isActive() || !isMobileConnection()
        viewModelScope.launch {
            // Only with the ALWAYS download type, and only for loans whose download state is not
            // Done, so finished downloads are not requested again.
            if (shouldAutomaticallyDownload && settingsType == DownloadType.ALWAYS) {
                loans.filter { it.downloadStateUi !is DownloadState.Done }
                    .forEach { downloadRecord.cancelReservation(it.loanKey) }
            }
        }
    }

    /**
     * Each emission of the record flow maps to a Record through mapperToRecordJava and is posted
     * as a review-fragment event.
     */
    internal fun getIsbnByRecordId(recordId: String) = launch {
        getRecordById.getRecordById(recordId)
            .collect { record -> _showReviewFragment.value = Event(mapperToRecordJava(record)) }
    }

    /**
     * Every download state from the service is handed to a DownloadStateCollector built around
     * this view model, for as long as viewModelScope lives.
     */
    private fun initListenerDownloader() {
        viewModelScope.launch {
            downloadRecordService.downloadStates()
                .collect(DownloadStateCollector(this@BookshelfViewModel))
        }
    }

    private fun initListeners() {
        // The three-dots click only records analytics and posts the loan; getMenuOptions builds
        // the options when the screen asks for them.
        adapter.onItemClick = { loan ->
            analytics.track("THREE_DOTS_MENU_BUTTON")
            _showMenuItem.value = Event(loan)
        }
        adapter.detailsClick = { loan -> renewLoan(loan) }

        // Analytics are tracked only when the format is known and is ebook, video or audio; the
        // download itself is launched in every case.
        adapter.downloadClick = { loan ->
            loan.format?.let {
                if (it.isEbook()) {
                    analytics.track("EVENT_DOWNLOAD_EBOOK")
                } else if (it.isVideo()) {
                    analytics.track("EVENT_DOWNLOAD_VIDEO")
                } else if (it.isAudio()) {
                    analytics.track("EVENT_DOWNLOAD_AUDIO")
                }
            }
            launchDownload(loan)
        }

        // Clears isAllowedData and opens with checkData true; the id check stops a second open of
        // the same loan while one is running.
        adapter.removeClick = { loan ->
            if (openingLoan != loan.id) {
                isAllowedData = false
                openingLoan = loan.id
                openLoan(loan, true)
            }
        }

        // Tracks the cancel event and calls deleteBook with the loan id.
        adapter.readClick = { loan ->
            analytics.track("EVENT_CANCEL_DOWNLOAD")
            viewModelScope.launch {
                cancelDownload.deleteBook(loan.id)
            }
        }
    }

    /**
     * Requires a Done download and a non-null format; then either the global flag or a deletable
     * format allows the option.
     */
    private fun isDeleteEnable(loanUi: LoanUi): Boolean {
        return loanUi.downloadStateUi is DownloadState.Done && loanUi.format != null &&
            (isDeletedEnabled || loanUi.format?.isDeletable() == true)
    }

    /**
     * A null configuration counts as disabled, so the option also needs the loan's own returnable
     * flag.
     */
    private fun isReturnable(loanUi: LoanUi): Boolean {
        return getConfiguration.invoke()?.isReturnLoanEnabled == true && loanUi.returnable
    }

    /**
     * Defaults to asking first on mobile data; relaunchDownload passes false, which skips the
     * question and calls cancelReservation directly with the loan key.
     */
    private fun launchDownload(uiLoan: LoanUi, shouldAskDataMobile: Boolean? = true) {
        if (isConnectionAvailable()) {
            if (shouldAskDataMobile == true && isMobileConnection()) {
                _showQuestionDataMobileDownload.value = Event(uiLoan)
            } else {
                viewModelScope.launch {
                    downloadRecord.cancelReservation(uiLoan.loanKey)
                }
            }
        } else {
            _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    /**
     * Copies description and title, and joins the formats with a leading space each: ["EPUB",
     * "PDF"] gives " EPUB PDF", and an empty list gives an empty string.
     */
    internal fun mapperToRecordJava(loanRecordSummary: LoanRecordSummary) : Record {
        val record = Record()
        var format = ""
        record.setDescription(loanRecordSummary.description)
        record.setTitle(loanRecordSummary.title)
        loanRecordSummary.formats.forEach { item ->
        format += " $item" }
        record.setFormat(BookInfoFormat(format))
        return record
    }

    /**
     * The emitted URL value is not used; success only opens the record, and a failure returns the
     * screen to Content with an error dialog.
     */
    internal fun openHtml(loanRecord: LoanRecord) = viewModelScope.launch {
        getHTMLUrlUseCase(loanRecord.downloadUrl)
            .onStart { _viewState.value = ViewState.LoadingState }
            .catch {
                _viewState.value = ViewState.Content()
                _showErrorDialog.value = Event<Any>(it)
            }
            .collect { actionOpenRecord(loanRecord, null) }
    }

    /**
     * onCompletion resets openingLoan after success and after a caught error alike, so the same
     * loan can be opened again.
     */
    private fun openLoan(uiLoan : LoanUi, checkData : Boolean = false) = launch {
        getRecordUseCase(uiLoan.loanKey, checkData)
            .onStart { _viewState.value = ViewState.LoadingState }
            .catch {
                _viewState.value = ViewState.Content()
                _showErrorDialog.value = Event<Any>(it)
            }
            .onCompletion { openingLoan = -1 }
            .collect { loanRecord ->
                if (loanRecord.isLearningExperience) {
                    openURLLearning(loanRecord)
                } else {
                    actionOpenRecord(loanRecord, null)
                }
            }
    }

    /**
     * The use case is injected lazily at each call instead of being passed in the constructor. Its
     * result is ignored, and success opens the record.
     */
    internal suspend fun openURLLearning(loanRecord: LoanRecord) {
        val getUrlLearningAssociated: GetUrlLearningAssociatedUseCase by inject()
        getUrlLearningAssociated.getUrlLearningAssociated(loanRecord.recordId, loanRecord.downloadUrl)
            .onStart { _viewState.value = ViewState.LoadingState }
            .catch {
                _viewState.value = ViewState.Content()
                _showErrorDialog.value = Event<Any>(it)
            }
            .collect { actionOpenRecord(loanRecord, null) }
    }

    /**
     * Invoked by the adapter's details callback; on success lastRequestTime is zeroed so loadData
     * refetches immediately. Errors go to showErrorRenewLoan instead of the general error dialog.
     */
    private fun renewLoan(uiLoan : LoanUi) {
        analytics.track("EVENT_RENEW_RESOURCE")
        viewModelScope.launch {
            renewLoan.getUserStats(getLocalUserId.invoke(), uiLoan.id)
                .onStart { _viewState.value = ViewState.LoadingState }
                .catch {
                    _viewState.value = ViewState.Content()
                    _showErrorRenewLoan.value = Event(it)
                }
                .collect {
                    lastRequestTime = 0L
                    loadData()
                }
        }
    }

    /**
     * With TIME_LIMIT_REFRESH_MS at 60000, a fetch made 30000 ms ago gives false and one made
     * 60000 ms or more ago gives true.
     */
    private fun shouldLoadData(): Boolean {
        val time = System.currentTimeMillis() - lastRequestTime
        return time >= TIME_LIMIT_REFRESH_MS
    }

    /**
     * Skipped when offline; errors are swallowed by the empty catch and emitted values are
     * discarded.
     */
    private fun syncAnnotations() = launch {
        if (!isConnectionAvailable()) return@launch
        syncAnnotations.getAnnotationsFlag()
            .catch { }
            .collect { }
    }

    /**
     * Stores the current isAllowedData, so callers must set the field before calling this.
     */
    private fun updateAllowTemporaryDataStream()  = viewModelScope.launch {
        storeAllowTemporaryDataStream.invoke(isAllowedData).collect()
    }

    internal fun updateLastRequestTime() {
        lastRequestTime = System.currentTimeMillis()
    }

    val showReviewFragment: LiveData<Event<Record>> get() = _showReviewFragment
    val showAlertDialog: LiveData<Event<Any>> get() = _showAlertDialog
    val viewState: StateFlow<ViewState> get() = _viewState
    val showToastMessage: LiveData<Event<Int>> get() = _showToastMessage
    val showMenuItem: LiveData<Event<LoanUi>?> get() = _showMenuItem
    val showErrorDialog: LiveData<Event<Any>> get() = _showErrorDialog
    val showMsgDownloading: LiveData<Event<Boolean>> get() = _showMsgDownloading
    val showMsgDownloaded: LiveData<Event<Boolean>> get() = _showMsgDownloaded
    val showErrorRenewLoan: LiveData<Event<Throwable>> get() = _showErrorRenewLoan
    val showProgressDialog: LiveData<Event<Int>> get() = _showProgressDialog
    val hideProgressDialog: LiveData<Event<Boolean>> get() = _hideProgressDialog
    val showQuestionDataMobileDownload: LiveData<Event<LoanUi>> get() = _showQuestionDataMobileDownload
    val showQuestionDataMobileStreaming: LiveData<Event<LoanUi>> get() = _showQuestionDataMobileStreaming
    val showOLEWarning: LiveData<Event<Boolean>> get() = _showOLEWarning
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    fun loadData() {
        // The force-update flag bypasses the 60-second throttle; it is cleared only after a
        // successful fetch.
        if (isForceUpdateUseCase.isEnabled() || shouldLoadData()) {
            _viewState.value = ViewState.LoadingState

            // While the adapter has pending downloads no fetch is made, and the state goes back to
            // IdleState instead of showing loading.
            if (adapter.hasPendingDownloads() == false) {
                viewModelScope.launch {
                    // After a failure the error dialog is shown and lastRequestTime is not
                    // updated. The next loadData fetches again.
                    getLoansRecords.getRecords(getLocalUserId.invoke())
                        .map { loans -> loans.map { it.toBookFormatRecord() } }
                        .catch {
                            _viewState.value = ViewState.Content()
                            _showErrorDialog.value = Event<Any>(it)
                        }
                        .collect { loans ->
                            updateLastRequestTime()
                            // Clears the force flag so that later loadData calls are throttled
                            // again; checkAutomaticallyDownloadBySettings then runs on the freshly
                            // set list.
                            setForceUpdateUseCase.setFlag(false)
                            adapter.setItems(loans)
                            _viewState.value = ViewState.Content(loans.isEmpty())
                            checkAutomaticallyDownloadBySettings(loans)
                        }
                }
            } else {
                _viewState.value = ViewState.IdleState
            }
        }
    }

    /**
     * Details is always first with id 1; delete (2), return (3) and report (4) follow in that
     * fixed order when their checks pass. A finished, deletable download with a null configuration
     * gives details and delete only.
     */
    fun getMenuOptions(uiLoan : LoanUi) : ArrayList<Option> {
        val showDetails = Option(1, R.string.BOOKSHELF_TITLE_INFO, R.drawable.i_info_24, description = uiLoan.title)
        val deleteFile = Option(2, R.string.BOOKSHELF_DELETE_FILE, R.drawable.i_delete_24, description = uiLoan.title)
        val returnLoan = Option(3, R.string.BOOKSHELF_RETURN_LOAN, R.drawable.i_loan_24, description = uiLoan.title)
        val shareItem = Option(4, R.string.REPORT_ERROR_TITLE, R.drawable.i_report_problem, description = uiLoan.title)
        val menuOptions = arrayListOf(showDetails)
        if (isDeleteEnable(uiLoan)) {
            menuOptions.add(deleteFile)
        }
        if (isReturnable(uiLoan)) {
            menuOptions.add(returnLoan)
        }
        if (getConfiguration.invoke()?.isReportErrorEnabled == true) {
            menuOptions.add(shareItem)
        }
        return menuOptions
    }

    /**
     * Observers receive null in place of the last loan once the menu has been handled.
     */
    fun menuShown() {
        _showMenuItem.value = null
    }

    /**
     * Only connection type 2 is acted on; any other value does nothing.
     */
    fun networkChanged(connectionType: Int) {
        if (connectionType == 2) {
            if (isSettingsDownloadOnlyWifi.isActive()) {
                // With the wifi-only setting on, the service retries all downloads and the local
                // failure set is emptied without being replayed.
                downloadRecordService.retryAll()
                downloadFailure.clear()
            } else {
                viewModelScope.launch {
                    delay(3000L)
                    // Waits 3000 ms, then requests each failed id in turn with 200 ms gaps: three
                    // ids are requested at about 3000, 3200 and 3400 ms. Each id is removed once
                    // it has been requested, so the loop ends when the set is empty.
                    while (downloadFailure.isNotEmpty()) {
                        val recordId = downloadFailure.first()
                        downloadRecord.cancelReservation(recordId)
                        downloadFailure.remove(recordId)
                        delay(200L)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        destroyScope()
    }

    /**
     * Resetting to None keeps a later collector of the StateFlow, which receives the latest value,
     * from navigating again.
     */
    fun onNavigationDone() {
        _navigationState.value = NavigationState(NavigationDestination.None)
    }

    /**
     * loadData stays throttled here, while the annotation sync and the stored data-stream flag run
     * on every resume.
     */
    fun onViewResumed() {
        loadData()
        syncAnnotations()
        updateAllowTemporaryDataStream()
    }

    /**
     * Each emitted loan is handled by a LoanWithoutCheckCollector built around this view model.
     */
    fun openLoanByRecordId(recordId: String) = launch {
        getLoanByRecordId.getRecord(recordId)
            .collect(LoanWithoutCheckCollector(this@BookshelfViewModel))
    }

    /**
     * Sets isAllowedData before storing it, then opens with checkData false.
     */
    fun openLoanWithoutDataChecking(loanUi : LoanUi) {
        isAllowedData = true
        updateAllowTemporaryDataStream()
        openLoan(loanUi, false)
    }

    fun relaunchDownload(loanUi : LoanUi) {
        launchDownload(loanUi, false)
    }

    /**
     * The progress dialog is hidden on both error and success; success also zeroes lastRequestTime
     * so loadData refetches.
     */
    fun returnLoan(uiLoan : LoanUi) = launch {
        returnLoan.invoke(uiLoan.id)
            .onStart { _showProgressDialog.value = Event(R.string.BOOKSHELF_RETURN_LOAN) }
            .catch {
                _hideProgressDialog.value = Event(true)
                _showErrorDialog.value = Event<Any>(it)
            }
            .collect {
                _hideProgressDialog.value = Event(true)
                lastRequestTime = 0L
                loadData()
            }
    }

    fun setIsLayoutAccessible(isLayoutAccessibleEnabled: Boolean) {
        this.isLayoutAccessibleEnabled = isLayoutAccessibleEnabled
    }

    fun accessExperience() {
        _navigationState.value = NavigationState(
            navigation = NavigationDestination.NavigateExperience
        )
    }

    /**
     * Same flow as returnLoan, but with the delete-file message and the file-deleting use case.
     */
    fun deleteDownloadedFiles(uiLoan : LoanUi) = launch {
        deleteDownloadedFile.observeFlag(uiLoan.id)
            .onStart { _showProgressDialog.value = Event(R.string.BOOKSHELF_DELETE_FILE) }
            .catch {
                _hideProgressDialog.value = Event(true)
                _showErrorDialog.value = Event<Any>(it)
            }
            .collect {
                _hideProgressDialog.value = Event(true)
                lastRequestTime = 0L
                loadData()
            }
    }

    /**
     * Runs in GlobalScope, not the view model's scope, so it uses postValue. An already downloaded
     * record only shows the downloaded message; otherwise the downloading message is posted and
     * the record is saved, mapped again from DTO to entity.
     */
    fun downloadFree(record : Record2, source : String?) {
        GlobalScope.launch {
            isFreeRecordDownloaded.isLoanAllowed(mapToRecordEntity(mapToRecordDto(record)))
                .collect { isDownloaded ->
                    if (isDownloaded) {
                        _showMsgDownloaded.postValue(Event(true))
                    } else {
                        _showMsgDownloading.postValue(Event(true))
                        saveFreeRecord.saveLoanRecord(mapToRecordEntity(mapToRecordDto(record)))
                    }
                }
        }
    }

    /**
     * Refresh window in milliseconds used by shouldLoadData: 60000 is 60 seconds.
     */
    private companion object {
        @Deprecated("Modify for val")
        const val TIME_LIMIT_REFRESH_MS = 60000
    }

}
