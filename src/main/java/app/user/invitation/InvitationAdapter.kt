/*
 * Shows a list of invitation rows, each with an editable email field and remove and forward
 * buttons. items holds the data. holders maps each adapter position to the view holder last bound
 * there, so the duplicate check and validEmails read the typed emails through each holder's view
 * model. Click listeners look up the row's item by adapter position and pass it to the callbacks.
 * The email watcher validates every edit, marks the field with a format or duplicate error and
 * reports through onEmailValid or onEmailInvalid. The update, add, remove and replace methods
 * change items and notify the matching positions.
 */
package app.user.invitation

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.InvitationState
import app.ui.binding.ItemInvitationBinding
import app.utils.EmailUtils
import es.velvitro.pichincha.R
import kotlin.math.min
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel
import ui.common.setEditErrorState
import ui.common.setErrorText
import ui.common.setPrompt
import ui.common.setReadOnly
import ui.common.bindVisibility

class InvitationAdapter : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    /**
     * Indexed by adapter position, with a null slot where no holder is bound; removeItem and
     * replaceItems keep it in step with items.
     */
    private var holders: MutableList<InvitationViewHolder?> = ArrayList()

    private val items = ArrayList<InvitationUi>()

    var onItemClick: ((InvitationUi) -> Unit)? = null
    var onRemoveClick: ((InvitationUi) -> Unit)? = null
    var onForwardClick: ((InvitationUi) -> Unit)? = null
    /**
     * Called by the email watcher after each edit: onEmailValid for a non-empty, well-formed,
     * non-duplicate email, onEmailInvalid otherwise, an empty field included.
     */
    var onEmailValid: (() -> Unit)? = null
    var onEmailInvalid: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val binding = ItemInvitationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InvitationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        // The holder slot follows the adapter position: a holder bound again leaves the slot of its
        // former row, and slots of rows not bound yet stay empty.
        holders.replaceAll { if (it == holder) null else it }
        while (holders.size <= position) holders.add(null)
        holders[position] = holder
        holder.bind(items[position])
    }

    fun updateItem(invitationUi: InvitationUi) {
        // Matches by email, so the new item must carry the same email as the one it replaces; if
        // emails repeat, the first match wins.
        val item = items.firstOrNull { it.email == invitationUi.email }
        val position = items.indexOf(item)
        items[position] = invitationUi
        notifyItemChanged(position)
    }

    fun updateEmail(email: String?, message: String?) {
        // Only an Expired item with this email takes the error, and a null message becomes an
        // empty error text; the status changes on the item in place and the row is then rebound.
        items.firstOrNull { it.email == email && it.status == InvitationState.Expired }
            ?.let { invitation ->
                invitation.status = InvitationState.Error(message ?: "")
                val position = items.indexOf(invitation)
                notifyItemChanged(position)
            }
    }

    private fun isDuplicateEmail(email: String, position: Int): Boolean =
        holders.filterNotNull().any { holder ->
            with(holder.viewModel) {
                this.email == email && items[position].id != id
            }
        }

    fun addItem(invitationUi: InvitationUi) {
        items.add(invitationUi)
        // The item is appended, so its position is the last index; no holder slot is added until
        // the row is bound.
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(it: InvitationUi) {
        // The position is taken before removal; the holder slot at the same index is dropped, so
        // later slots shift along with the items.
        val position = items.indexOf(it)
        items.remove(it)
        holders.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceItems(data: List<InvitationUi>) {
        // The overlapping range is notified as changed and the rest as inserted or removed, e.g. 3
        // old and 5 new items mark positions 0..2 as changed and insert 3..4. Holders past the new
        // end are dropped, as their rows are gone.
        val oldSize = items.size
        val min = min(data.size, oldSize)
        items.clear()
        items.addAll(data)
        // coerceAtMost keeps the start inside holders when there are fewer holders than new items,
        // and the sublist is then empty.
        holders.subList(data.size.coerceAtMost(holders.size), holders.size).clear()
        notifyItemRangeChanged(0, min)
        // With equal sizes, the else branch removes an empty range.
        if (data.size > oldSize) notifyItemRangeInserted(oldSize, data.size - oldSize)
        else notifyItemRangeRemoved(data.size, oldSize - data.size)
    }

    /**
     * Emails of rows still Expired whose view model reports a valid email; each holder's index is
     * used as its item position, and rows never bound have a null holder and are skipped.
     */
    val validEmails: List<String>
        get() = holders.filterIndexed { index, holder ->
            items[index].status == InvitationState.Expired && holder?.viewModel?.isEmailValid == true
        }.map { holder ->
            holder!!.viewModel.email.orEmpty()
        }

    override fun getItemCount(): Int = items.size

    inner class InvitationViewHolder(
        val binding: ItemInvitationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has its own view model, which bind points at the row's item; it holds the
         * typed email read by isDuplicateEmail and validEmails.
         */
        val viewModel = InvitationItemViewModel()

        init {
            binding.root.setOnClickListener {
                // getOrNull skips the click when adapterPosition is NO_POSITION (-1), as while the
                // row is being removed.
                items.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
            binding.btRemove.setOnClickListener {
                items.getOrNull(adapterPosition)?.let { onRemoveClick?.invoke(it) }
            }
            binding.btForward.setOnClickListener {
                items.getOrNull(adapterPosition)?.let { onForwardClick?.invoke(it) }
            }
            // Added once in init, so each holder has one validating watcher for its whole life.
            binding.inputEmail.addTextChangedListener(EmailTextWatcher())
        }

        fun bind(item: InvitationUi) {
            viewModel.bind(item)
            // The field shows the item's email; an unchanged text is left alone, so the email
            // watcher does not run again for it.
            if (binding.inputEmail.text.toString() != item.email) binding.inputEmail.setText(item.email)
            binding.inputLayoutEmail.setPrompt(viewModel.promptEmail)
            binding.inputLayoutEmail.setErrorText(viewModel.emailError)
            binding.inputEmail.setReadOnly(viewModel.emailReadOnly)
            binding.inputEmail.setEditErrorState(viewModel.emailError)
            // Copies each edit into the view model, where isDuplicateEmail and validEmails read
            // it.
            binding.inputEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.email = editable.toString()
                }
            })
            binding.btRemove.bindVisibility(viewModel.visibilityRemove)
            binding.btForward.bindVisibility(viewModel.visibilityForward)
        }

        inner class EmailTextWatcher() : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                // The edit is written straight into the item at this holder's position, so items
                // always holds the typed email.
                val invitationUi = items[adapterPosition]
                invitationUi.email = editable.toString()

                // Revert previous error in case user edited the email
                if (invitationUi.status is InvitationState.Error) {
                    invitationUi.status = InvitationState.Expired
                }

                val editedEmail = editable.toString()

                // Format is checked first, so a malformed email that is also a duplicate gets the
                // format message; an empty field goes on to the duplicate check.
                if (editedEmail.isNotEmpty() && !EmailUtils.isValidEmail(editedEmail)) {
                    onEmailInvalid?.invoke()
                    binding.inputEmail.error = binding.root.context
                        .getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
                    // A single space turns on the layout's error state, while the message itself
                    // is shown by the field's own error.
                    binding.inputLayoutEmail.error = " "
                    binding.inputLayoutEmail.isErrorEnabled = true
                } else if (isDuplicateEmail(editedEmail, adapterPosition)) {
                    onEmailInvalid?.invoke()
                    binding.inputEmail.error = binding.root.context.getString(R.string.GUESTS_DUPLICATED_EMAIL)
                    binding.inputLayoutEmail.error = " "
                    binding.inputLayoutEmail.isErrorEnabled = true
                } else {
                    binding.inputEmail.error = null
                    binding.inputLayoutEmail.error = null
                    binding.inputLayoutEmail.isErrorEnabled = false
                    if (editedEmail.isNotEmpty()) {
                        onEmailValid?.invoke()
                    } else {
                        // An empty field shows no error but still counts as invalid.
                        onEmailInvalid?.invoke()
                    }
                }
            }
        }
    }
}
