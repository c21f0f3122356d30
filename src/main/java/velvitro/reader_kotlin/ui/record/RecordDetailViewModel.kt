/*
 * Holds a title's page state in two state flows, one for the record and one for physical copies,
 * plus a LiveData of one-time actions. load resets the state and starts reload, which collects the
 * record and fills the physical copies. Each record emission then starts the rating-and-reviews
 * load, the feed load for containers, and the picked issue's availability. Every borrow, hold,
 * cancel or follow goes through run, which posts a message and reloads. Picking an issue date
 * replaces only the availability parts of the held info.
 */
package velvitro.reader_kotlin.ui.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.PhysicalDescendant
import app.catalog.PhysicalFascicle
import app.catalog.RecordInfo
import app.catalog.RssItem
import app.recordui.PhysicalFascicleYear
import app.recordui.PhysicalGeneralInfoUI
import app.recordui.ReviewUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import reader.usecases.GetItemByIdUseCase
import reader.usecases.GetRecordUseCase
import reader.usecases.GetUserNameUseCase
import record.RecordOrigin
import recordinfo.DeleteReviewUseCase
import recordinfo.GetRecordInfoUseCase
import recordinfo.GetRecordItemsPageUseCase
import recordinfo.GetRecordUpdatableInfoUseCase
import recordinfo.GetReviewUseCase
import recordinfo.UpdateAuthorVisibilityUseCase
import ui.common.Event
import usecase.GetRecordInfoUseCase as RequestHoldUseCase

/**
 * A title's page: the record with its availability, formats, subjects, recommendations and
 * physical copies; its rating and reviews; the issue picked for periodicals; and the borrow, hold
 * and review actions. The page's dialogs share it through the activity.
 */
class RecordDetailViewModel(
    private val getRecordInfo: GetRecordInfoUseCase,
    private val getUpdatableInfo: GetRecordUpdatableInfoUseCase,
    private val voteReview: GetReviewUseCase,
    private val deleteReview: DeleteReviewUseCase,
    private val checkout: GetRecordUseCase,
    private val requestHold: RequestHoldUseCase,
    private val cancelHold: GetItemByIdUseCase,
    private val getUserId: GetUserNameUseCase,
    private val updateAuthorVisibility: UpdateAuthorVisibilityUseCase,
    private val getRssItems: GetRecordItemsPageUseCase,
) : ViewModel() {

    /**
     * isLoading starts true, so a fresh state shows progress until the record or an error arrives;
     * hasRating needs at least one rating.
     */
    data class RecordDetailState(
        val recordId: String = "",
        val recordFormat: String = "",
        val info: RecordInfo? = null,
        val issueDate: String = "",
        val rating: Float = 0f,
        val numRatings: Int = 0,
        val reviews: List<ReviewUI> = emptyList(),
        val rssItems: List<RssItem> = emptyList(),
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
    ) {
        val hasRating: Boolean
            get() = numRatings > 0
    }

    /**
     * physicalInfo is the copy picked for the detail sheet, or null when none is picked.
     */
    data class PhysicalInfoUiState(
        val copies: List<PhysicalGeneralInfoUI> = emptyList(),
        val physicalInfo: PhysicalGeneralInfoUI? = null,
        val fascicles: List<PhysicalFascicleYear> = emptyList(),
        val descendants: List<PhysicalDescendant> = emptyList(),
    )

    /** What the page reports once: a message, or another record to open. */
    sealed class Action {
        data class Message(val success: Boolean) : Action()
        data class OpenRecord(val recordId: String) : Action()
    }

    private val _recordDetailState = MutableStateFlow(RecordDetailState())
    val recordDetailState: StateFlow<RecordDetailState> = _recordDetailState.asStateFlow()

    private val _physicalInfoState = MutableStateFlow(PhysicalInfoUiState())
    val physicalInfoState: StateFlow<PhysicalInfoUiState> = _physicalInfoState.asStateFlow()

    /**
     * Each action goes out wrapped in Event and is read through take() by the observer.
     */
    private val _action = MutableLiveData<Event<Action>>()
    val action: LiveData<Event<Action>> = _action

    /**
     * Kept so a newer load or issue pick cancels the one still running.
     */
    private var infoJob: Job? = null
    /**
     * Cancelled before each new rating-and-reviews load starts.
     */
    private var updatableJob: Job? = null

    /** Loads a record once; opening the same record again keeps what is shown. */
    fun load(recordId: String) {
        // An earlier error lets the same id load again.
        if (recordId == _recordDetailState.value.recordId && !_recordDetailState.value.hasError) return
        // A new id starts from defaults, dropping the old record's rating, reviews, feed and issue
        // date.
        _recordDetailState.value = RecordDetailState(recordId = recordId)
        _physicalInfoState.value = PhysicalInfoUiState()
        reload()
    }

    private fun reload() {
        val recordId = _recordDetailState.value.recordId
        infoJob?.cancel()
        infoJob = viewModelScope.launch {
            getRecordInfo(recordId)
                .catch { e ->
                    Logger.e(e)
                    // On failure, isLoading drops and hasError lets load retry the same id.
                    _recordDetailState.update { it.copy(isLoading = false, hasError = true) }
                }
                .collect { info ->
                    _recordDetailState.update {
                        it.copy(
                            info = info,
                            recordFormat = info.record.formats.firstOrNull().orEmpty(),
                            issueDate = it.issueDate.ifEmpty { info.record.availableIssueDates.minOrNull().orEmpty() },
                            isLoading = false,
                            hasError = false
                        )
                    }
                    // Copies are left untouched when the record has no physical info. groupBy
                    // keeps the order in which years first appear.
                    info.physicalInfo?.let { physical ->
                        _physicalInfoState.update { state ->
                            state.copy(
                                copies = physical.generalInfoList.map { it.toHoldState() },
                                fascicles = physical.fascicleList.groupBy { it.year }
                                    .map { (year, fascicles) -> PhysicalFascicleYear(year, fascicles) },
                                descendants = physical.descendantList,
                            )
                        }
                    }
                    loadUpdatableInfo(info)
                    // The feed loads only for container records, and only while no items are held.
                    if (info.record.container && _recordDetailState.value.rssItems.isEmpty()) loadRssItems(recordId)
                    val date = _recordDetailState.value.issueDate
                    // When an issue other than the earliest is picked, as after run reloads, its
                    // availability is fetched again inside this job.
                    if (date != info.record.availableIssueDates.minOrNull().orEmpty()) showIssue(info, date)
                }
        }
    }

    /** The latest items of a title that is a feed (RSS). */
    private fun loadRssItems(recordId: String) {
        viewModelScope.launch {
            // Asks for the first page of RSS_ITEMS items. It is not held in a job, so nothing
            // cancels it.
            getRssItems.getRecordItemsPage(recordId, 0, RSS_ITEMS)
                .catch { e -> Logger.e(e) }
                .collect { items -> _recordDetailState.update { it.copy(rssItems = items) } }
        }
    }

    private fun loadUpdatableInfo(info: RecordInfo) {
        updatableJob?.cancel()
        updatableJob = viewModelScope.launch {
            // Errors are only logged, and the last rating and reviews stay.
            getUpdatableInfo.getUpdatableInfo(info.record.recordId, info.record.isbn, info.record.availableIssueDates)
                .catch { e -> Logger.e(e) }
                .collect { updatable ->
                    val userId = getUserId()
                    _recordDetailState.update {
                        it.copy(
                            rating = updatable.rating.mean,
                            numRatings = updatable.rating.totalRatings,
                            reviews = updatable.reviews.map { review -> review.toRecordItem(userId) }
                        )
                    }
                }
        }
    }

    // ---- borrowing and holds

    fun onBorrowClicked() {
        val state = _recordDetailState.value
        // An empty format goes out as null.
        run(checkout(state.recordId, state.recordFormat.ifEmpty { null }, null, RecordOrigin.CATALOG.value))
    }

    fun onHoldClicked() {
        run(requestHold.execute(_recordDetailState.value.recordId, null, null, RecordOrigin.CATALOG.value))
    }

    fun onHoldPhysical(copy: PhysicalGeneralInfoUI) {
        // A physical hold names the copy's library.
        run(requestHold.execute(copy.recordId, copy.libraryName, null, RecordOrigin.CATALOG.value))
    }

    fun onCancelHoldPhysical(copy: PhysicalGeneralInfoUI) {
        run(cancelHold(copy.recordId))
    }

    /** Follows the title's author, or unfollows one already followed. */
    fun onFollowAuthorClicked() {
        val record = _recordDetailState.value.info?.record ?: return
        // Sends the opposite of the current follow flag.
        run(updateAuthorVisibility.updateAuthorVisibility(record.author, !record.authorFollowed))
    }

    /** Runs an action, reports how it went, and reads the record's availability again. */
    private fun run(flow: Flow<*>) {
        viewModelScope.launch {
            var success = true
            // Values are ignored; only whether the flow ends in an error counts.
            flow.catch { e ->
                Logger.e(e)
                success = false
            }.collect { }
            // The message comes after the flow finishes. The picked copy is then cleared and the
            // record reloaded, which keeps the picked issue date.
            _action.value = Event(Action.Message(success))
            _physicalInfoState.update { it.copy(physicalInfo = null) }
            reload()
        }
    }

    // ---- physical copies, issues and dates

    fun onPhysicalCopyClick(copy: PhysicalGeneralInfoUI) {
        _physicalInfoState.update { it.copy(physicalInfo = copy) }
    }

    fun onExitPhysicalDetail() {
        _physicalInfoState.update { it.copy(physicalInfo = null) }
    }

    fun onFascicleClick(fascicle: PhysicalFascicle) {
        // A fascicle or descendant is its own record, opened by id through the action.
        _action.value = Event(Action.OpenRecord(fascicle.recordId))
    }

    fun onDescendantClick(descendant: PhysicalDescendant) {
        _action.value = Event(Action.OpenRecord(descendant.recordId))
    }

    /** Shows the availability of a periodical's issue (date as yyyyMMdd). */
    fun onCalendarDateClick(date: String) {
        // Picking the date already shown does nothing.
        if (date == _recordDetailState.value.issueDate) return
        _recordDetailState.update { it.copy(issueDate = date) }
        val info = _recordDetailState.value.info ?: return
        // Cancels a reload or earlier pick still running, so its result can't overwrite this
        // issue.
        infoJob?.cancel()
        infoJob = viewModelScope.launch { showIssue(info, date) }
    }

    /** The counts, button state and loan of the issue of [date], over the record's [info]. */
    private suspend fun showIssue(info: RecordInfo, date: String) {
        getRecordInfo(info.record, date)
            .catch { e -> Logger.e(e) }
            .collect { issue ->
                _recordDetailState.update {
                    // Only counts, checkout, loan and hold flags come from the issue, and the rest
                    // stays from info. The copy is a new object, so the fragment redraws fully.
                    it.copy(info = info.copy(counts = issue.counts, canUserCheckout = issue.canUserCheckout,
                        loanRecord = issue.loanRecord, alreadyOnHold = issue.alreadyOnHold))
                }
            }
    }

    // ---- reviews

    /** Reloads the rating and reviews, as after a review is added. */
    fun onReviewAdded() {
        // Does nothing before the record has loaded.
        _recordDetailState.value.info?.let(::loadUpdatableInfo)
    }

    fun onReviewVoted(review: ReviewUI, like: Boolean) {
        // Reviews without an id are ignored. A failed vote posts a failure message; a successful
        // one reloads rating and reviews.
        val reviewId = review.id ?: return
        viewModelScope.launch {
            voteReview.getReview(_recordDetailState.value.recordId, reviewId, like)
                .catch { e -> Logger.e(e); _action.value = Event(Action.Message(false)) }
                .collect { onReviewAdded() }
        }
    }

    fun onReviewDeleted(review: ReviewUI) {
        // Same as voting: no id means nothing happens; a failure posts a message and a success
        // reloads.
        val reviewId = review.id ?: return
        viewModelScope.launch {
            deleteReview.deleteReview(reviewId)
                .catch { e -> Logger.e(e); _action.value = Event(Action.Message(false)) }
                .collect { onReviewAdded() }
        }
    }

    companion object {
        /**
         * How many feed items the page asks for.
         */
        private const val RSS_ITEMS = 10
    }
}
