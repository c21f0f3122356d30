/*
 * Keeps the rating-and-review form in one state flow and saves it through the use case. The view
 * writes each field through its setter. onSave sends a snapshot of the form. It then either resets
 * the form and signals addReviewFinished once, or keeps the input and raises hasError until
 * onErrorShown clears it.
 */
package velvitro.reader_kotlin.ui.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import recordinfo.AddRatingAndReviewUseCase

/**
 * The form that rates and reviews a title. Saving needs the terms accepted and a rating or a
 * text.
 */
class AddReviewViewModel(private val addRatingAndReview: AddRatingAndReviewUseCase) : ViewModel() {

    data class AddReviewState(
        val rating: Int = 0,
        val text: String = "",
        val accepted: Boolean = false,
        val isLoading: Boolean = false,
        val hasError: Boolean = false,
    ) {
        /**
         * Save stays off with rating 0 and blank text, or with the terms unaccepted; rating 3 with
         * empty text is enough. isLoading blocks a second save while one is running.
         */
        val isSaveEnabled: Boolean
            get() = accepted && !isLoading && (rating > 0 || text.isNotBlank())
    }

    private val _addReviewState = MutableStateFlow(AddReviewState())
    val addReviewState: StateFlow<AddReviewState> = _addReviewState.asStateFlow()

    /**
     * One buffer slot lets emit return without waiting on a slow collector. With no replay, a
     * collector that subscribes later misses the signal.
     */
    private val _addReviewFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val addReviewFinished: SharedFlow<Unit> = _addReviewFinished.asSharedFlow()

    fun onRatingSet(rating: Int) = _addReviewState.update { it.copy(rating = rating) }

    fun onTextSet(text: String) = _addReviewState.update { it.copy(text = text) }

    fun onCheckChanged(checked: Boolean) = _addReviewState.update { it.copy(accepted = checked) }

    fun onErrorShown() = _addReviewState.update { it.copy(hasError = false) }

    fun onSave(recordId: String, recordFormat: String) {
        // This snapshot is what gets sent, so edits made while saving are not included.
        val state = _addReviewState.value
        if (!state.isSaveEnabled) return
        _addReviewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The text is trimmed before sending; with only a text, rating 0 goes out as it
            // stands.
            addRatingAndReview.addRatingAndReview(recordId, state.rating, recordFormat, state.text.trim())
                .catch { e ->
                    Logger.e(e)
                    // The form keeps its content, so the same input can be saved again.
                    _addReviewState.update { it.copy(isLoading = false, hasError = true) }
                }
                .collect {
                    // Back to the defaults, terms unchecked too, before the finished signal goes
                    // out.
                    _addReviewState.value = AddReviewState()
                    _addReviewFinished.emit(Unit)
                }
        }
    }
}
