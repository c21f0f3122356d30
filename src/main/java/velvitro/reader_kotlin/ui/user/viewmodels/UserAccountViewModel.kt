/*
 * Backs the user account screen: loadData reads the stored account record into LiveData for the
 * name and last-login line and fills the injected menu adapter, whose clicks become one-shot
 * navigation events. Account deletion and photo upload or removal run as flows whose failures and
 * outcomes are written to the shared viewState, while photo changes also raise a reload event.
 * Logout and device deactivation go through one cached presenter that is replaced whenever a
 * different view asks. Nothing is shown until loadData is called.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import adapters.InvitationMenuAdapter
import app.utils.AppUtils
import analytics.Analytics
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.util.createUserInfo
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import org.koin.core.component.inject
import reader.usecases.ClearCacheUseCase
import reader.usecases.GetClientLibraryUseCase
import reader.usecases.GetUserInfoUseCase
import reader.usecases.GetUserNameUseCase
import ui.common.Event
import usecases.DeviceRegisteredUseCase
import usecases.GetFilteredListUseCase
import usecases.GetRecordUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import views.LogOutView
import interactors.LogOutInteractor
import presenters.LogOutPresenter

class UserAccountViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserAccountData: GetRecordUseCase,
    private val getUserAccountMenu: GetFilteredListUseCase,
    private val getLocalUserId: GetUserNameUseCase,
    private val deleteAccount: DeviceRegisteredUseCase,
    private val getClientLibrary: GetClientLibraryUseCase,
    private val deleteUserPicture: GetUserInfoUseCase,
    private val clearAllDataUser: ClearCacheUseCase
) : ScopedViewModel(uiDispatcher) {
    /**
     * Written only by loadData, together with userGroups, so both hold the values from its most
     * recent call.
     */
    private var currentVisibilityGroup: Boolean = false
    var userGroups: UserGroupsUi? = null
    private var logOutPresenter: LogOutPresenter? = null
    private val _userName: MutableLiveData<String> = MutableLiveData<String>()
    val userName: LiveData<String> = _userName
    private val _visibilityLastLogin: MutableLiveData<Int> = MutableLiveData()
    val visibilityLastLogin: LiveData<Int> = _visibilityLastLogin
    private val _lastLogin: MutableLiveData<String> = MutableLiveData<String>()
    val lastLogin: LiveData<String> = _lastLogin
    /**
     * Resolved by Koin on first access, which happens in init, so the adapter exists as soon as
     * the ViewModel does.
     */
    val adapterMenu: InvitationMenuAdapter by inject()
    private val _navigateToInvitations: MutableLiveData<Event<Int>> = MutableLiveData()
    val navigateToInvitations: LiveData<Event<Int>> = _navigateToInvitations
    /**
     * Starts as Initial, becomes Deleted when a deletion request starts collecting, and Content
     * carries each outcome of deletion or photo work.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData<ViewState>(ViewState.Initial)
    val viewState: LiveData<ViewState> = _viewState
    private val _loadUserPhoto: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loadUserPhoto: LiveData<Event<Boolean>> = _loadUserPhoto
    init {
        // initScope here and destroyScope in onCleared bound the scope that the bare launch calls
        // below run in.
        initScope()
        // Every click posts a new Event holding the item id, so a repeated click on the same item
        // is still delivered.
        adapterMenu.setOnItemClick { item -> _navigateToInvitations.value = Event(item.id) }
    }

    /**
     * Called by both photo flows only after they emit, never on failure.
     */
    private fun onUserPhotoChanged() {
        _loadUserPhoto.value = Event(true)
    }

    fun deactivateDevice(logOutView: LogOutView, context: Context) {
        presenterFor(logOutView, context).deactivate()
    }

    /**
     * A new presenter is made when another view asks, e.g. after a rotation, so the outcome
     * reaches the live screen and the old one is let go.
     */
    private fun presenterFor(logOutView: LogOutView, context: Context): LogOutPresenter =
        logOutPresenter?.takeIf { it.view == logOutView }
            ?: LogOutPresenter(logOutView, LogOutInteractor(context)).also { logOutPresenter = it }

    fun deleteAccount(deviceId: String) {
        viewModelScope.launch {
            // Every value this flow emits starts another deletion request; a null client library
            // yields an empty client id.
            getClientLibrary().collect { clientLibrary ->
                val user = createUserInfo(
                    false,
                    getLocalUserId(),
                    clientLibrary?.clientId.orEmpty(),
                    deviceId
                )
                deleteAccount.checkDevice(getLocalUserId(), user)
                    .onStart {
                        // Set when the request starts, before any result, so Deleted means the
                        // request is in flight.
                        _viewState.value = ViewState.Deleted
                    }
                    .catch { e ->
                        Logger.e(e)
                        // localizedMessage may be null, giving Content(false, null), which looks
                        // the same as a plain refusal.
                        _viewState.value = ViewState.Content(false, e.localizedMessage)
                    }
                    .collect { isDelete ->
                        if (isDelete) {
                            // Analytics is fetched from Koin only on this success path.
                            val analytics:Analytics by inject()
                            analytics.logEvent("EVENT_CLOSE_ACCOUNT")
                            // The user's data is cleared before Content(true) is posted, so an
                            // observer reacting to success already sees it gone.
                            clearAllDataUser.invoke()
                            _viewState.value = ViewState.Content(true)
                        } else {
                            _viewState.value = ViewState.Content(false)
                        }
                    }

            }
        }
    }

    fun deleteUserPhoto() = launch {
        deleteUserPicture().catch {
            Logger.e(it)
            _viewState.value = ViewState.Content(false, it.localizedMessage)
        }.collect {
            onUserPhotoChanged()
        }
    }

    /** Sends the photo the patron chose and cropped; the drawer shows it once the server has it. */
    fun sendUserPhoto(picture: java.io.File) = launch {
        deleteUserPicture.send(picture).catch {
            Logger.e(it)
            _viewState.value = ViewState.Content(false, it.localizedMessage)
        }.collect {
            onUserPhotoChanged()
        }
    }

    /**
     * Reads the record synchronously and sets values directly, so it must be called on the main
     * thread.
     */
    fun loadData(currentVisibilityGroup: Boolean, userGroups: UserGroupsUi?) {
        val user = getUserAccountData.getRecord()
        val dateTimeFormat = AppUtils.createDateFormat()
        val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        _userName.value = user.name

        // Hidden if the record marks it invisible or its timestamp is zero.
        _visibilityLastLogin.value =
            if (user.lastLogin.visible && user.lastLogin.timestamp != 0L) View.VISIBLE else View.GONE

        // Built even when hidden; the time part is 24-hour, so 14:05 shows as "14:05" after the
        // date and " - ".
        _lastLogin.value =
            dateTimeFormat.format(Date(user.lastLogin.timestamp)) + " - " + hourFormat.format(
                Date(user.lastLogin.timestamp)
            )

        this.userGroups = userGroups
        this.currentVisibilityGroup = currentVisibilityGroup
        adapterMenu.setItems(getUserAccountMenu.getFiltered(currentVisibilityGroup))
    }

    /**
     * Reuses the presenter from deactivateDevice while the same view asks.
     */
    fun logOut(logOutView: LogOutView, deleteAccount: Boolean, statusCode: Int, context: Context) {
        presenterFor(logOutView, context).logOut(deleteAccount, statusCode, context)
    }

    /**
     * The scope is ended before the superclass clears, so launched work stops with the ViewModel.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Initial : ViewState()
        object Deleted : ViewState()

        /**
         * With its defaults, Content() reports failure with no message.
         */
        data class Content(val success: Boolean = false, val errorMessage: String? = null) :
            ViewState()
    }
}
