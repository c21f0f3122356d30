/*
 * The view model drives a catalog screen: initView loads a banner (only when connected) and a
 * footer link, while loadData collects carousel catalogs, maps each with the current language code
 * and hands them to an injected adapter. Banner results and catalog results both write to one
 * viewState flow, so whichever arrives later replaces the other. Adapter clicks become events in
 * navigationState, which the screen must clear with onNavigationDone after handling them.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import app.catalog2.CatalogRecyclerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import catalog.GetCarrouselCatalogUseCase
import catalog.GetLinkFooterUseCase
import catalog.LoadBannerUseCase
import app.mapper.toDisplayModel
import app.catalog.ui.CatalogUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import language.GetCurrentLanguageCodeUseCase
import logging.Logger
import mappers.toBannerData
import network.NetworkUtils
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import org.koin.java.KoinJavaComponent.inject
import app.tabs.LibraryTab

class CatalogViewModel(
    private val getCarrouselCatalog: GetCarrouselCatalogUseCase,
    private val loadBanner: LoadBannerUseCase,
    private val getLinkFooterUseCase: GetLinkFooterUseCase,
    private val getCurrentLanguageCode: GetCurrentLanguageCodeUseCase,
    private val networkUtils: NetworkUtils
) : ViewModel() {

    /**
     * Holds the running catalog collection so that loadData can skip starting a second one while
     * it is active.
     */
    private var catalogJob: Job? = null
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Normal)

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Koin resolves this lazily, but init reads it through initListeners, so the adapter is
     * obtained during construction.
     */
    val adapter: CatalogRecyclerAdapter by inject(CatalogRecyclerAdapter::class.java)
    private val _linkFooter = MutableLiveData<String>()
    val linkFooter: LiveData<String> = _linkFooter

    init {
        initListeners()
    }

    val viewState: StateFlow<ViewState>
        get() = _viewState

    private fun initListeners() {
        // Stable ids must be set before the adapter has observers, or RecyclerView.Adapter throws.
        adapter.setHasStableIds(true)
        adapter.itemClickListener = { catalog ->
            _navigationState.value = NavigationState(NavigationEvent.DetailsEvent(catalog))
        }
        // A list id is used only on the LISTS tab and when it is non-null. For example, tab LISTS
        // with listId 7 gives ListEvent(7), while any other tab gives RecordEvent even if listId
        // is set.
        adapter.recordClickListener = { record ->
            if (record.libraryTab == LibraryTab.LISTS && record.listId != null) {
                _navigationState.value = NavigationState(NavigationEvent.ListEvent(record.listId!!))
            } else {
                _navigationState.value =
                    NavigationState(NavigationEvent.RecordEvent(record.recordId))
            }
        }
    }

    sealed class ViewState {
        data object Normal : ViewState()
        data object Success : ViewState()
        /**
         * In initView, bannerData is null exactly when isEmpty is true.
         */
        data class BannerFinished(val bannerData: UiBannerData?, val isEmpty: Boolean) : ViewState()
        data object Loading : ViewState()
        data object Error : ViewState()
        data object InternetConnectionError : ViewState()
    }

    sealed class NavigationEvent {
        data class DetailsEvent(val catalog: CatalogUi) : NavigationEvent()
        data class RecordEvent(val recordId: String) : NavigationEvent()
        data class ListEvent(val idList: Int) : NavigationEvent()
        data object None : NavigationEvent()
    }

    data class NavigationState(val navigation: NavigationEvent = NavigationEvent.None)

    fun initView() {
        /**
         * When offline, no banner request is made and viewState is left unchanged, but the footer
         * link is still fetched.
         */
        if (networkUtils.isConnected()) {
            viewModelScope.launch {
                loadBanner.execute()
                    .catch { e ->
                        _viewState.value = ViewState.BannerFinished(null, true)
                        Logger.e(e.localizedMessage)
                    }.collect { bannerData ->
                        if (bannerData.items.isNotEmpty()) {
                            _viewState.value = ViewState.BannerFinished(bannerData.toBannerData(), false)
                        } else {
                            _viewState.value = ViewState.BannerFinished(null, true)
                        }
                    }
            }
        }
        viewModelScope.launch {
            val linkFooter = getLinkFooterUseCase.execute()
            // A null or empty link keeps whatever value the LiveData already holds.
            if (!linkFooter.isNullOrEmpty()) {
                _linkFooter.value = linkFooter
            }
        }
    }

    fun loadData() {
        // A new load starts only when no earlier one is still running
        if (catalogJob == null || catalogJob!!.isCompleted) {
            if (networkUtils.isConnected()) {
                catalogJob = viewModelScope.launch {
                    Logger.d("CatalogFragment loadData ${_viewState.value}")
                    getCarrouselCatalog.execute()
                        .onStart {
                            // Loading is shown only while nothing is displayed yet. After a
                            // Success or a finished banner, a reload keeps the current content on
                            // screen.
                            if (_viewState.value !is ViewState.Success && _viewState.value !is ViewState.BannerFinished) {
                                Logger.d("CatalogFragment loadData set Loading")
                                _viewState.value = ViewState.Loading
                            }
                        }.catch {
                            // catch only sees errors from the use-case flow and onStart, not
                            // exceptions thrown inside collect.
                            _viewState.value = ViewState.Error
                        }.collect { catalogs ->
                            val catalogsDisplay = ArrayList<CatalogUi>(catalogs.size)
                            catalogs.forEach { catalogItem ->
                                catalogsDisplay.add(catalogItem.toDisplayModel(getCurrentLanguageCode.execute()))
                            }
                            // A list equal to adapter.items skips both setItems and the Success
                            // update. For example, a repeated identical emission changes nothing.
                            if (catalogsDisplay.isNotEmpty() && catalogsDisplay != adapter.items) {
                                _viewState.value = ViewState.Success
                                adapter.setItems(catalogsDisplay)
                            } else if (catalogsDisplay.isEmpty()) {
                                // An empty result resets the state but leaves the adapter's
                                // previous items in place.
                                _viewState.value = ViewState.Normal
                            }
                        }
                }
            } else {
                _viewState.value = ViewState.InternetConnectionError
            }
        }
    }

    /**
     * StateFlow ignores a value equal to the current one, so without this reset an identical
     * navigation event would not be emitted again.
     */
    fun onNavigationDone() {
        _navigationState.value = NavigationState(NavigationEvent.None)
    }
}
