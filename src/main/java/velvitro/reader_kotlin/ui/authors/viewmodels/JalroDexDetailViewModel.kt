/*
 * Keeps the local user's Author list and turns each version of it into screen data: a count,
 * adapter records, two View visibility flags and a ViewState. loadData collects the list flow and
 * passes each emission to handleCollect, which refreshes every output. deleteRecordFromList and
 * insertAuthorIntoList edit the cached list and rerun handleCollect. The two unfollow methods run
 * their use cases and report outcomes as ViewState values. The cached list stays null until the
 * first emission is collected.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import reader.usecases.GetUserNameUseCase
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.author.Author
import es.velvitro.pichincha.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import mappers.toRecordAdapterModel
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.usecase.user.FetchUserHistory
import app.usecase.user.FetchUserLoans
import app.usecase.user.FetchUserLoansByIds

class JalroDexDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getJalroDex: FetchUserLoans,
    private val getLocalUserId: GetUserNameUseCase,
    private val unFollowAllAuthors: FetchUserHistory,
    private val unFollowAuthors: FetchUserLoansByIds
) : ScopedViewModel(uiDispatcher) {

    /**
     * Cache that handleCollect writes; itemCount and the insert and delete methods read it.
     */
    private var jalroDex: List<Author>? = null

    /**
     * Starts at 0 and then always equals the size of the last list passed to handleCollect.
     */
    val elements: LiveData<Int>
        get() = _elements
    private val _elements: MutableLiveData<Int> = MutableLiveData(0)

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<JalroDexDetailViewModel.ViewState> get() = _viewState

    val records: LiveData<List<RecordAdapterModel>> get() = _records
    private val _records: MutableLiveData<List<RecordAdapterModel>> = MutableLiveData()

    /**
     * Both visibility values hold View.VISIBLE or View.GONE and are unset until the first
     * handleCollect call.
     */
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements
    private val _visibilityEmptyElements: MutableLiveData<Int> = MutableLiveData()

    val visibilityElements: LiveData<Int> get() = _visibilityElements
    private val _visibilityElements: MutableLiveData<Int> = MutableLiveData()

    /**
     * Reads 0 while nothing has loaded yet.
     */
    val itemCount: Int
        get() = jalroDex?.size ?: 0

    /**
     * Builds a new list on each access, with ids 1 and 2 identifying the two entries.
     */
    val menuOptions: ArrayList<Option>
        get() = arrayListOf(
            Option(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
            Option(
                2,
                R.string.LISTS_UNFOLLOW_ALL_AUTHORS,
                R.drawable.i_unfollow_24
            )
        )

    /**
     * Example: 3 authors set elements to 3, viewState to Content(success=true, emptyData=false),
     * empty view GONE, list VISIBLE, and records to 3 models; an empty list gives 0,
     * emptyData=true and the reverse visibilities.
     */
    private fun handleCollect(jalroDex: List<Author>) {
        _elements.value = jalroDex.size
        this.jalroDex = jalroDex

        jalroDex.isEmpty().let { streamingIsEmpty ->
            if (streamingIsEmpty) {
                _viewState.value = ViewState.Content(
                    success = true,
                    emptyData = true
                )
                _visibilityEmptyElements.value = View.VISIBLE
                _visibilityElements.value = View.GONE
            } else {
                _viewState.value = ViewState.Content(
                    success = true,
                    emptyData = false
                )
                _visibilityEmptyElements.value = View.GONE
                _visibilityElements.value = View.VISIBLE
            }
        }
        // Records keep the same order as the cached list.
        ArrayList<RecordAdapterModel>().apply {
            jalroDex.forEach {
                add(it.toRecordAdapterModel())
            }

            _records.value = this@apply
        }
    }

    fun deleteRecordFromList(author: Author) {
        // Does nothing before the first successful load, while jalroDex is null. minus
        // drops only the first author equal to the argument.
        jalroDex = jalroDex?.minus(author)
        jalroDex?.let { handleCollect(it) }
    }

    fun insertAuthorIntoList(author: Author) {
        // Like delete, this has no effect while the cache is null; it appends at the end, so an
        // author already present is listed twice.
        jalroDex = jalroDex?.plus(author)
        jalroDex?.let { handleCollect(it) }
    }

    fun loadData() {
        viewModelScope.launch {
            // onStart sets Idle each time collection starts, so every load, including reloads
            // after unfollowing selected items, passes through Idle before Content.
            getJalroDex.fetchLoans(getLocalUserId.invoke())
                .onStart { _viewState.value = ViewState.Idle }
                .catch {
                    // On failure the previous jalroDex and records are kept; only the state
                    // reports the error.
                    _viewState.value = ViewState.Content(
                        success = false, emptyData = true, errorMessage = it.message
                    )
                }.collect {
                    handleCollect(it)
                }
        }
    }

    /**
     * size is passed unchanged into DeleteAllFromList and is not derived from the cached list.
     */
    fun notifyUnfollowAll(size: Int) {
        viewModelScope.launch {
            unFollowAllAuthors.fetchHistory(getLocalUserId.invoke())
                .catch {
                    Logger.e(it)
                    _viewState.value = ViewState.UnfollowAllError
                }
                .collect {
                    // Only a non-empty result clears the local list. DeleteAllFromList is set on
                    // every emission, after handleCollect, so it replaces the Content state that
                    // handleCollect just set.
                    if (it.isNotEmpty()) {
                        handleCollect(arrayListOf())
                    }
                    _viewState.value = ViewState.DeleteAllFromList(size)
                }
        }
    }

    /**
     * Runs in the ScopedViewModel scope rather than viewModelScope and returns the Job so a caller
     * can wait for it or cancel it.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>): Job = launch {
        unFollowAuthors.fetchLoansByIds(getLocalUserId.invoke(), listIds)
            .onStart { }
            .catch {
                Logger.e(it)
                _viewState.value = ViewState.UnfollowSelectedError
            }
            .collect {
                // Each returned Author becomes a DeleteItemFromList state in turn, each one
                // replacing the previous value.
                it.forEach { record ->
                    _viewState.value = ViewState.DeleteItemFromList(record)
                }
                // Reloads once per emission, resetting viewState to Idle and then Content.
                loadData()
            }
    }

    /**
     * Idle and Content describe loading. The other cases report the outcome of an unfollow call.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        object UnfollowAllError : ViewState()
        object UnfollowSelectedError : ViewState()
        data class DeleteAllFromList(val size: Int) : ViewState()
        data class DeleteItemFromList(val data: Author) : ViewState()
    }

}
