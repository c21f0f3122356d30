/*
 * A view model that merges several use-case flows into one BookClubUiState held in a StateFlow,
 * and sends URL-and-title pairs through openExternalUrlEvent for the screen to open. getBookClub
 * fills the carousel list, while getBookClubConfiguration and getConfiguration fill the button
 * state. launchContent, openBookClub and openSection each record an analytics event, fetch a URL
 * and move isLoading from true back to false. Any failure in the carousel or URL flows sets
 * showErrorMessage, which stays set until onErrorShown clears it.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import mappers.toLocalizedResult
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.common.Event
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import reader.usecases.GetLoanStatusUseCase
import bookclub.GetBookClubCarouselUseCase
import bookclub.GetBookClubUrlUseCase
import bookclub.ReaderCallbackHelper
import bookclub.ReaderCoordinator
import bookclub.ReaderLoader
import language.GetCurrentLanguageCodeUseCase
import bookclub.BookClubCarousel
import app.util.appendQueryParam
import java.net.URI

class BookClubViewModel(
    private val getConfiguration: GetLoanStatusUseCase,
    private val getBookClubCarousel: GetBookClubCarouselUseCase,
    private val getBookClubUrlUseCase: GetBookClubUrlUseCase,
    private val getFullAccessBookClubUrl: ReaderCoordinator,
    private val getBookClubConfiguration: ReaderCallbackHelper,
    private val getBookClubSectionUseCase: ReaderLoader,
    private val analytics: Analytics,
    private val getCurrentLanguageCode: GetCurrentLanguageCodeUseCase
) : ViewModel() {

    data class OLEButtonsUiState(
        val canCreateExperiences: Boolean = false,
        val bookClubName: String = ""
    )

    data class BookClubUiState(
        val isLoading: Boolean = false,
        val bookClubCarousels: List<BookClubCarousel> = listOf(),
        val oleButtonsUiState: OLEButtonsUiState = OLEButtonsUiState(),
        val showErrorMessage: Boolean = false,
    )

    /**
     * Holds all screen state; every writer goes through update and copies only the fields it owns,
     * so coroutines running at the same time in viewModelScope don't overwrite each other's
     * changes.
     */
    private val _uiState: MutableStateFlow<BookClubUiState> = MutableStateFlow(
        BookClubUiState()
    )
    val uiState: StateFlow<BookClubUiState> get() = _uiState

    /**
     * The first value is the URL with the app parameter added; the second is the title to show
     * with it.
     */
    private val _openExternalUrlEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openExternalUrlEvent: LiveData<Event<Pair<String, String>>> = _openExternalUrlEvent

    private val _bookClubName = MutableLiveData<String>()
    val bookClubName: LiveData<String> = _bookClubName

    fun getBookClub() = viewModelScope.launch {
        // Each emitted list replaces bookClubCarousels entirely, and every item is localized with
        // the language code read at that moment; if an error follows earlier emissions, the last
        // list stays and only the error flag is raised.
        getBookClubCarousel.execute()
            .catch {
                _uiState.update { state ->
                    state.copy(isLoading = false, showErrorMessage = true)
                }
            }
            .collect { carousel ->
                _uiState.update { state ->
                    state.copy(
                        bookClubCarousels = carousel.map { it.toLocalizedResult(
                            getCurrentLanguageCode.execute()
                        ) }
                    )
                }
            }
    }

    // Falls back to the original URL when it cannot be parsed.
    private fun addParameterURL(url: String): String {
        return try {
            val uri = URI(url)
            uri.appendQueryParam("app=android").toString()
        } catch (_: Exception) {
            url
        }
    }

    /**
     * Errors here are only logged and raise no UI flag, so canCreateExperiences keeps its previous
     * value, which starts as false; a null subscription counts as having no licence.
     */
    fun getBookClubConfiguration() = viewModelScope.launch {
        getBookClubConfiguration.execute()
            .catch { error -> Logger.e("Error BookClub configuration %s", error.message) }
            .collect { subscription ->
                val hasLicence = subscription?.isActive() ?: false
                _uiState.update { state ->
                    state.copy(
                        oleButtonsUiState = state.oleButtonsUiState.copy(
                            canCreateExperiences = hasLicence
                        )
                    )
                }
            }
    }

    /**
     * Runs synchronously with no coroutine; when the use case returns null, bookClubName keeps its
     * previous value, which starts as an empty string.
     */
    fun getConfiguration() {
        getConfiguration.invoke()?.let {
            _uiState.update { state ->
                state.copy(
                    oleButtonsUiState = state.oleButtonsUiState.copy(
                        bookClubName = it.bookClubName()
                    )
                )
            }
        }
    }

    /**
     * The analytics event is recorded before the request starts, so requests that fail are counted
     * too; onStart sets isLoading before the first value is requested.
     */
    fun launchContent(content: RecordAdapterModel) = viewModelScope.launch {
        analytics.trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE")
        getBookClubUrlUseCase.execute(content.id)
            .onStart {
                _uiState.update { state -> state.copy(isLoading = true) }
            }
            .catch {
                _uiState.update { state ->
                    state.copy(isLoading = false, showErrorMessage = true)
                }
            }
            .collect {
                _uiState.update { state -> state.copy(isLoading = false) }
                // Setting value needs the main thread; collection happens in viewModelScope, which
                // uses the main dispatcher. The title comes from the tapped record.
                _openExternalUrlEvent.value = Event(Pair(addParameterURL(it), content.title))
            }
    }

    /**
     * Call this after the screen has shown the error, so the next collection of uiState doesn't
     * show it again.
     */
    fun onErrorShown() {
        _uiState.update { state ->
            state.copy(
                showErrorMessage = false
            )
        }
    }

    fun openBookClub() = viewModelScope.launch {
        analytics.trackEvent("EVENT_OLE_INDEX")
        getFullAccessBookClubUrl.execute()
            .onStart {
                _uiState.update { state -> state.copy(isLoading = true) }
            }
            .catch {
                _uiState.update { state ->
                    state.copy(isLoading = false, showErrorMessage = true)
                }
            }
            .collect {
                _uiState.update { state -> state.copy(isLoading = false) }
                // The title is read from getConfiguration when the URL arrives; a null result
                // gives an empty title.
                _openExternalUrlEvent.value = Event(
                    Pair(
                        addParameterURL(it),
                        getConfiguration.invoke()?.bookClubName() ?: ""
                    )
                )
            }
    }

    /**
     * Each section string is passed as given to getBookClubSectionUseCase.
     */
    enum class SectionType(val section: String) {
        CREATE_EXPERIENCE("createExperience"),
        CERTIFICATES("certificates"),
        GRADES("grades")
    }

    fun openSection(typeSection: SectionType) = viewModelScope.launch {
        // The when covers every constant with no else branch, so adding a SectionType won't
        // compile until it has its own analytics name.
        val event = when (typeSection) {
            SectionType.CREATE_EXPERIENCE -> "EVENT_OLE_CREATE"
            SectionType.CERTIFICATES -> "EVENT_OLE_CERTIFICATES"
            SectionType.GRADES -> "EVENT_OLE_GRADES"
        }
        analytics.trackEvent(event)
        getBookClubSectionUseCase.execute(typeSection.section)
            .onStart {
                _uiState.update { state -> state.copy(isLoading = true) }
            }
            .catch {
                _uiState.update { state ->
                    state.copy(isLoading = false, showErrorMessage = true)
                }
            }
            .collect {
                _uiState.update { state -> state.copy(isLoading = false) }
                // Unlike launchContent, the title here is the book club name and not the section
                // name.
                _openExternalUrlEvent.value = Event(
                    Pair(
                        addParameterURL(it),
                        getConfiguration.invoke()?.bookClubName() ?: ""
                    )
                )
            }
    }

}
