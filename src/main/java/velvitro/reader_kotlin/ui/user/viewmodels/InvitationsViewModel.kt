/*
 * Backs the invitations screen: it loads a user's invitations into an injected InvitationAdapter,
 * lets the user add or remove email rows up to a limit, and sends or re-sends invitations through
 * use cases that return flows. Each request sets viewState to LoadingState when its flow starts,
 * then back to ContentState, ErrorState or NoConnectionState. One-shot outcomes go out as
 * Event-wrapped LiveData. The adapter's callbacks, wired at construction, drive the confirm button
 * and removals. setMaxInvitations must be called before row counts are checked, because the limit
 * starts at 0.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.account.InvitationState
import app.user.invitation.InvitationAdapter
import analytics.Analytics
import logging.Logger
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import config.ProfileType
import mappers.InvitationItemMapper
import reader.usecases.GetLoanStatusUseCase
import app.user.invitation.InvitationUi
import ui.common.Event
import org.koin.core.component.get
import org.koin.core.component.inject
import usecases.FlagCheckUseCase
import usecases.GetListByIdsUseCase
import usecases.GetListUseCase

class InvitationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadInvitations: GetListUseCase,
    private val sendInvitations: GetListByIdsUseCase,
    private val forwardInvitation: FlagCheckUseCase,
    private val getConfiguration: GetLoanStatusUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Upper bound on adapter rows. While it is still 0, recalculateMaxInvitations hides the
     * add-email row whatever the row count.
     */
    private var maxInvitations: Int = 0

    private val analytics: Analytics = get()

    val adapter by inject<InvitationAdapter>()
    internal val _confirmButtonEnabled = MutableLiveData<Boolean>()
    val confirmButtonEnabled: LiveData<Boolean> = _confirmButtonEnabled

    internal val _viewState = MutableStateFlow<ViewState>(ViewState.InitialState)
    val viewState: StateFlow<ViewState> = _viewState

    internal val _showForwardInvitationOk = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationOk: LiveData<Event<Boolean>> = _showForwardInvitationOk

    internal val _showForwardInvitationError = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationError: LiveData<Event<Boolean>> = _showForwardInvitationError

    internal val _showInvitationSentOk = MutableLiveData<Event<Boolean>>()
    val showInvitationSentOk: LiveData<Event<Boolean>> = _showInvitationSentOk

    internal val _showInvitationSentError = MutableLiveData<Event<Boolean>>()
    val showInvitationSentError: LiveData<Event<Boolean>> = _showInvitationSentError

    private val _visibilityAddEmail = MutableLiveData<Int>()
    val visibilityAddEmail: LiveData<Int> = _visibilityAddEmail

    private val _onClickBack = MutableLiveData<Event<Boolean>>()
    val onClickBack: LiveData<Event<Boolean>> = _onClickBack

    /**
     * initScope runs first because the launch calls in the methods below need the scope it sets
     * up.
     */
    init {
        initScope()
        adapter.onRemoveClick = {
            analytics.logEvent("EVENT_REMOVE_GUEST_EMAIL")
            removeInvitation(it)
        }
        // Enabled only while the adapter reports at least one valid email. Any invalid row
        // disables the button until a later valid callback.
        adapter.onEmailValid = {
            _confirmButtonEnabled.value = !adapter.validEmails.isEmpty()
        }
        adapter.onEmailInvalid = {
            _confirmButtonEnabled.value = false
        }
        adapter.onForwardClick = {
            forwardInvitation(it)
        }
    }

    /**
     * Re-sends one existing invitation by id. A false result only restores ContentState, with no
     * event, while a thrown error emits the error event.
     */
    private fun forwardInvitation(invitationItem: InvitationUi) {
        analytics.logEvent("EVENT_RESENT_INVITATION")
        launch {
            forwardInvitation.isFlagSet(invitationItem.id)
                .onStart {
                    _viewState.value = ViewState.LoadingState
                }
                .catch { e ->
                    Logger.e(e)
                    _showForwardInvitationError.value = Event(true)
                    _viewState.value = ViewState.ContentState
                }
                .collect { success ->
                    _viewState.value = ViewState.ContentState
                    if (success) {
                        _showForwardInvitationOk.value = Event(true)
                    }
                }
        }
    }

    /**
     * Shows the add-email row only while rows are below the limit. For example, with a limit of 5,
     * four rows give VISIBLE and five give GONE.
     */
    internal fun recalculateMaxInvitations() {
        val invitationsLeft = adapter.itemCount < maxInvitations
        _visibilityAddEmail.value = if (invitationsLeft) View.VISIBLE else View.GONE
    }

    /**
     * The row count drops here, so the add-email visibility is recomputed afterwards.
     */
    private fun removeInvitation(invitationItem: InvitationUi) {
        _confirmButtonEnabled.value = !adapter.validEmails.isEmpty()
        adapter.removeItem(invitationItem)
        recalculateMaxInvitations()
    }

    /**
     * Adds a blank row whose id is the current row count, so with two rows the new id is 2.
     * Confirm stays disabled until onEmailValid fires for some row.
     */
    fun addEmail() {
        analytics.logEvent("EVENT_ADD_GUEST_EMAIL")
        _confirmButtonEnabled.value = false
        adapter.addItem(
            InvitationUi(
                adapter.itemCount,
                "",
                0L,
                InvitationState.Expired
            )
        )
        // The new row may reach the limit, which hides the add-email control.
        recalculateMaxInvitations()
    }

    fun getMaxNumberInvitations(): Int {
        // Falls back to 0 when the configuration is null.
        return getConfiguration.invoke()?.maxInvitations ?: 0
    }

    /**
     * Returns false when the configuration, profile or type is null, since Kotlin's equals on a
     * null receiver is true only against null.
     */
    fun isSchool(): Boolean {
        return getConfiguration
            .invoke()?.profile?.type
            .equals(ProfileType.SCHOOL.toString())
    }

    /**
     * An empty result adds a single blank row instead of replacing the list, so the user always
     * has a row to type into.
     */
    fun loadData() {
        launch {
            loadInvitations.getList()
                .onStart {
                    _viewState.value = ViewState.LoadingState
                }
                .catch {
                    e ->
                    Logger.e(e)
                    // Tells a failed load apart from no connection, using isConnectionAvailable at
                    // the moment of failure.
                    _viewState.value = if (isConnectionAvailable())
                        ViewState.ErrorState else ViewState.NoConnectionState
                }
                .collect {
                    invitations ->
                    if (invitations.isEmpty()) {
                        addEmail()
                    } else {
                        val list = invitations.map {
                            InvitationItemMapper.map(it)
                        }
                        adapter.replaceItems(list)
                    }
                    _viewState.value = ViewState.ContentState
                    // Runs after the rows are set, so the limit is checked against the loaded
                    // count.
                    recalculateMaxInvitations()
                }
        }
    }

    /**
     * The scope is torn down before the base cleanup so that no launched flow keeps collecting
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        _onClickBack.value = Event(true)
    }

    /**
     * Returns the launched Job. The analytics event is logged even when the guard below skips the
     * send.
     */
    fun onClickConfirm() = launch {
        analytics.logEvent("EVENT_SENT_INVITATION")
        val emails = adapter.validEmails
        // A null button state counts as disabled, so nothing is sent before a valid-email callback
        // has fired.
        if (emails.isNotEmpty() && _confirmButtonEnabled.value == true) {
            sendInvitations.getListByIds(emails)
                .onStart {
                    _viewState.value = ViewState.LoadingState
                }
                .catch { exception ->
                    Logger.e(exception)
                    _viewState.value = ViewState.ContentState
                    // A SendInvitationException carries partial results. Rewritten addresses and
                    // the invitations that were sent are applied to the rows. The result counts as
                    // an error only if some recipient was rewritten; any other exception is shown
                    // as an error.
                    if (exception is SendInvitationException) {
                        exception.recipients.forEach {
                            adapter.updateEmail(it.oldEmail, it.newEmail)
                        }
                        exception.invitations.forEach {
                            adapter.updateItem(InvitationItemMapper.map(it))
                        }

                        if (exception.recipients.isNotEmpty()) {
                            _showInvitationSentError.value = Event(true)
                        } else {
                            _showInvitationSentOk.value = Event(true)
                        }
                    } else {
                        _showInvitationSentError.value = Event(true)
                    }
                }.collect { invitations ->
                    _viewState.value = ViewState.ContentState
                    // Each returned invitation is mapped and written over its matching adapter
                    // row, and the success event follows.
                    invitations.forEach {
                        adapter.updateItem(InvitationItemMapper.map(it))
                    }
                    _showInvitationSentOk.value = Event(true)
                }
        }
    }

    /**
     * Stores the limit only. Visibility changes at the next add, remove or load.
     */
    fun setMaxInvitations(maxInvitations: Int) {
        this.maxInvitations = maxInvitations
    }

    /**
     * InitialState holds only until the first load, send or forward starts.
     */
    sealed class ViewState {
        object ErrorState : ViewState()
        object ContentState : ViewState()
        object NoConnectionState : ViewState()
        object InitialState: ViewState()
        object LoadingState : ViewState()
    }
}
