/*
 * Presents one invitation row. bind keeps the InvitationUi, so email reads and writes go straight
 * through to that item, and it pushes the row's prompt text, error, read-only flag and button
 * visibilities into LiveData for the row layout. The status decides all of these: Expired and
 * Error rows are editable and removable, Pending rows can be forwarded, and Pending, Accepted and
 * Rejected rows show their state as the prompt. bind must run before email is read or set, because
 * item stays null until then.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.InvitationState
import app.user.invitation.InvitationUi
import app.utils.EmailUtils
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One guest row. Rows not sent yet (Expired, or Error after a failed send) can be edited and
 * removed; a pending invitation can be forwarded again.
 */
class InvitationItemViewModel : BaseViewModel() {

    /**
     * Copied from the item on each bind; 0 until the first bind.
     */
    var id: Int = 0

    private var item: InvitationUi? = null

    /** The bound row's address, which the adapter's EmailTextWatcher updates first. */
    var email: String?
        get() = item?.email
        set(value) { item?.email = value.orEmpty() }

    /**
     * Checks whatever email returns, which is null before bind.
     */
    val isEmailValid: Boolean
        get() = EmailUtils.isValidEmail(email)

    private val _promptEmail = MutableLiveData<String>()
    val promptEmail: LiveData<String> = _promptEmail

    private val _emailError = MutableLiveData<String?>()
    val emailError: LiveData<String?> = _emailError

    private val _emailReadOnly = MutableLiveData<Boolean>()
    val emailReadOnly: LiveData<Boolean> = _emailReadOnly

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    private val _visibilityForward = MutableLiveData<Int>()
    val visibilityForward: LiveData<Int> = _visibilityForward

    fun bind(item: InvitationUi) {
        id = item.id
        this.item = item
        val status = item.status
        // Error is matched by type because it carries a message; Expired is compared as a single
        // value.
        val editable = status == InvitationState.Expired || status is InvitationState.Error
        _promptEmail.value = context.getString(
            when (status) {
                // Every other status, Expired and Error included, falls to the e-mail prompt.
                InvitationState.Pending -> R.string.GUESTS_STATE_PENDING
                InvitationState.Accepted -> R.string.GUESTS_STATE_ACCEPTED
                InvitationState.Rejected -> R.string.GUESTS_STATE_REJECTED
                else -> R.string.GUESTS_EMAIL_PROMPT
            }
        )
        // Non-null only for an Error status, so binding a reused row to another status clears an
        // earlier error.
        _emailError.value = (status as? InvitationState.Error)?.errorMessage
        _emailReadOnly.value = !editable
        _visibilityRemove.value = if (editable) View.VISIBLE else View.GONE
        _visibilityForward.value =
            if (status == InvitationState.Pending) View.VISIBLE else View.GONE
    }
}
