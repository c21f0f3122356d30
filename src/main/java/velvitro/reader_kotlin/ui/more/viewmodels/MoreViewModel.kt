package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.ProfileType
import interests.Audiobook
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import moreitems.MoreItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import ui.common.Event
import reader.usecases.GetClientLibraryUseCase
import reader.usecases.GetCountUseCase
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetSettingsUseCase
import usergroups.mapping.toUserGroupsUi
import usecases.GetSummaryUseCase

class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCountUnreadNotifications: GetCountUseCase,
    private val getConfiguration: GetLoanStatusUseCase,
    private val getClientLibrary: GetClientLibraryUseCase,
    private val getVisibilityItemsMore: GetSettingsUseCase,
    private val getUserGroups: GetSummaryUseCase,
    private val showIntroduction: Boolean
) : ScopedViewModel(uiDispatcher) {

    private var userGroups: UserGroupsUi? = null

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.LoadedViewState)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _token = MutableLiveData<Boolean>()
    val token: LiveData<Boolean> get() = _token

    private val _unRead = MutableLiveData<Int>()
    val unRead: LiveData<Int> get() = _unRead

    private val _customerType = MutableLiveData<String>()
    val customerType: LiveData<String> get() = _customerType

    private val _bookClubName = MutableLiveData<String?>()
    val bookClubName: LiveData<String?> get() = _bookClubName

    private val _logo = MutableLiveData<String?>()
    val logo: LiveData<String?> get() = _logo

    private val _itemsShow = MutableLiveData<Audiobook>()
    val itemsShow: LiveData<Audiobook> get() = _itemsShow

    private val _userGroupVisible = MutableLiveData<Event<Boolean>>()
    val userGroupVisible: LiveData<Event<Boolean>> get() = _userGroupVisible

    private val _itemsOrder = MutableLiveData<Pair<MoreItem, MutableList<MoreItem>>>()
    val itemsOrder: LiveData<Pair<MoreItem, MutableList<MoreItem>>> get() = _itemsOrder

    private val _openSupportZendeks: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData() }
    val openSupportZendeks: LiveData<Event<Boolean>> get() = _openSupportZendeks

    private val _openSupportMsg: MutableLiveData<Event<String>> by lazy { MutableLiveData() }
    val openSupportMsg: LiveData<Event<String>> get() = _openSupportMsg

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    init {
        initScope()
    }

    private fun buildDefault() {
        val items = mutableListOf(
                MoreItem.HOLD,
                MoreItem.EVENTS,
                MoreItem.PURCHASE_SUGGESTION,
                MoreItem.HISTORY,
                MoreItem.STATISTICS,
                MoreItem.CHALLENGES,
                MoreItem.GAMIFICATION,
                MoreItem.NOTIFICATIONS,
                MoreItem.BOOK_CLUB,
                MoreItem.CAREER_PLAN,
                MoreItem.ONBOARDING,
                MoreItem.SETTINGS,
                MoreItem.ACCOUNT,
                MoreItem.HELP,
                MoreItem.SUPPORT,
                MoreItem.INFO
        )
        // itemsShow is filled by the coroutine started in loadView, while getConfiguration runs
        // synchronously right after it in onCreateView, so this value can still be null here;
        // loadView rebuilds the list once it arrives.
        if (showIntroduction && itemsShow.value?.isIntroductionVisible() == true)
            // The index is positional: 10 puts INTRODUCTION just before ONBOARDING, so reordering
            // the entries above moves it too.
            items.add(10, MoreItem.INTRODUCTION)
        _itemsOrder.value = Pair(MoreItem.SETTINGS, items)
    }

    private fun buildCorporate() {
        val items = mutableListOf(
                MoreItem.EVENTS,
                MoreItem.BOOK_CLUB,
                MoreItem.CAREER_PLAN,
                MoreItem.CHALLENGES,
                MoreItem.GAMIFICATION,
                MoreItem.HISTORY,
                MoreItem.STATISTICS,
                MoreItem.PURCHASE_SUGGESTION,
                MoreItem.NOTIFICATIONS,
                MoreItem.HOLD,
                MoreItem.ACCOUNT,
                MoreItem.ONBOARDING,
                MoreItem.INVITATION,
                MoreItem.SETTINGS,
                MoreItem.HELP,
                MoreItem.SUPPORT,
                MoreItem.INFO
        )
        if (showIntroduction && itemsShow.value?.isIntroductionVisible() == true)
            // Index 9 puts INTRODUCTION just before HOLD in this list.
            items.add(9, MoreItem.INTRODUCTION)
        _itemsOrder.value = Pair(MoreItem.ACCOUNT, items)
    }

    private fun buildSchool() {
        val items = mutableListOf(
                MoreItem.BOOK_CLUB,
                MoreItem.CAREER_PLAN,
                MoreItem.EVENTS,
                MoreItem.CHALLENGES,
                MoreItem.GAMIFICATION,
                MoreItem.PURCHASE_SUGGESTION,
                MoreItem.STATISTICS,
                MoreItem.HISTORY,
                MoreItem.HOLD,
                MoreItem.NOTIFICATIONS,
                MoreItem.ONBOARDING,
                MoreItem.SETTINGS,
                MoreItem.ACCOUNT,
                MoreItem.HELP,
                MoreItem.SUPPORT,
                MoreItem.INFO
        )
        // Both showIntroduction and itemsShow gate INTRODUCTION in this profile.
        if (showIntroduction && itemsShow.value?.isIntroductionVisible() == true)
            // Index 10 puts INTRODUCTION just before ONBOARDING.
            items.add(10, MoreItem.INTRODUCTION)
        _itemsOrder.value = Pair(MoreItem.SETTINGS, items)
    }

    private fun buildAcademic() {
        val items = mutableListOf(
                MoreItem.BOOK_CLUB,
                MoreItem.CAREER_PLAN,
                MoreItem.HOLD,
                MoreItem.EVENTS,
                MoreItem.PURCHASE_SUGGESTION,
                MoreItem.HISTORY,
                MoreItem.CHALLENGES,
                MoreItem.GAMIFICATION,
                MoreItem.STATISTICS,
                MoreItem.NOTIFICATIONS,
                MoreItem.ONBOARDING,
                MoreItem.SETTINGS,
                MoreItem.ACCOUNT,
                MoreItem.HELP,
                MoreItem.SUPPORT,
                MoreItem.INFO
        )
        if (showIntroduction && itemsShow.value?.isIntroductionVisible() == true)
            // Index 10 puts INTRODUCTION just before ONBOARDING.
            items.add(10, MoreItem.INTRODUCTION)
        _itemsOrder.value = Pair(MoreItem.SETTINGS, items)
    }

    private fun buildOptionsItemListOrder(typeProfile: String) {
        // A type matching no branch builds nothing, so itemsOrder keeps whatever it last held.
        when (typeProfile) {
            ProfileType.DEFAULT.toString(), ProfileType.LIBRARY.toString() -> buildDefault()
            ProfileType.CORPORATE.toString() -> buildCorporate()
            ProfileType.SCHOOL.toString() -> buildSchool()
            ProfileType.ACADEMIC.toString() -> buildAcademic()
        }
    }

    private fun getClientLibrary() {
        launch {
            getClientLibrary.invoke().collect {
                _logo.value = it?.favicon
            }
        }
    }

    private fun getConfiguration() {
        val configuration = getConfiguration.invoke()
        // The "Default" fallback builds a list only if it equals ProfileType.DEFAULT.toString().
        val type = configuration?.profile?.type ?: "Default"
        _customerType.value = type
        _bookClubName.value = configuration?.bookClubName()
        buildOptionsItemListOrder(type)
    }

    private fun loadUserGroups() = launch {
        getUserGroups.getSummary()
                .catch {
                    // On failure userGroups is left as it was, null on first load, so
                    // navigateToUserAccount reports no groups.
                    _userGroupVisible.value = Event(false)
                }.collect {
                    userGroups = it.toUserGroupsUi()
                    // The entry is visible when either the primary or the secondary list has at
                    // least one group.
                    _userGroupVisible.value = Event(!it.primaryGroups().isEmpty() || !it.secondaryGroups().isEmpty())
                }
    }

    private fun loadView() {
        viewModelScope.launch {
            _itemsShow.value = getVisibilityItemsMore().first()
            _customerType.value?.let { buildOptionsItemListOrder(it) }
        }
    }

    fun getCountUnreadNotifications() {
        launch {
            // onStart sets LoadedViewState, the only ViewState, before the first count arrives.
            getCountUnreadNotifications.invoke()
                    .onStart { _viewState.value = ViewState.LoadedViewState }
                    .collect { _unRead.value = it }
        }
    }

    fun navigateToUserAccount() {
        val userGroupsAvailable = userGroups?.primaryGroups()?.isNotEmpty() == true || userGroups?.secondaryGroups()?.isNotEmpty() == true
        val navigation = NavigationEvent.Account(hasUserGroups = userGroupsAvailable, userGroupsUi = userGroups)
        // StateFlow drops a value equal to the current one, so an identical Account event re-emits
        // only after navigationDone has reset the state.
        _navigationState.value = NavigationState(navigation)
    }

    fun navigationDone() {
        // Resetting to DoneNavigation keeps a re-collecting screen from acting on the same Account
        // event twice.
        _navigationState.value = NavigationState(NavigationEvent.DoneNavigation)
    }

    fun onCreateView() {
        loadView()
        loadUserGroups()
        getClientLibrary()
        getConfiguration()
    }

    fun onSupportClicked() {
        // Zendesk takes precedence over the support message. Configuration is fetched again on
        // each click rather than cached.
        if (getConfiguration.invoke()?.isZendeskEnabled == true) {
            // This branch is reached only when isZendeskEnabled is true, so the event always
            // carries true.
            _openSupportZendeks.value = Event(getConfiguration.invoke()?.isZendeskEnabled ?: false)
        } else if (getConfiguration.invoke()?.supportMessage()?.isNotEmpty() == true) {
            // The !! relies on this fresh invoke returning the same non-null configuration that
            // the condition just checked.
            _openSupportMsg.value = Event(getConfiguration.invoke()!!.supportMessage())
        }
    }


    sealed class ViewState {
        object LoadedViewState : ViewState()
    }

    data class NavigationState(val navigation: NavigationEvent = NavigationEvent.DoneNavigation)

    sealed class NavigationEvent {
        data class Account(val hasUserGroups: Boolean, val userGroupsUi: UserGroupsUi?) : NavigationEvent()
        object DoneNavigation : NavigationEvent()
    }
}
