/*
 * Shows the patron's name and an editable e-mail in two rows, and sends the e-mail back.
 * getAdapter starts collecting the patron's info, and the list stays empty until the first value
 * arrives. Each value resets the edited e-mail to the stored one. sendData posts whatever email
 * holds, shows progress while it runs, and ends with a success or failure callback.
 */
package gp

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.repository.PatronRepository
import es.velvitro.pichincha.R
import jp.UserDataView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.domain.login.UserInfo

/**
 * The patron's data: the name, and the e-mail that the patron may change and send.
 */
class UserDataPresenter(private val view: UserDataView) : KoinComponent {

    private val repository: PatronRepository by inject()
    private val scope = MainScope()
    private var userInfo: UserInfo? = null
    /**
     * doAfterTextChanged keeps this in step with the e-mail row, so it holds the typed text and
     * not only the loaded one.
     */
    private var email = ""

    /** Whether the tutors' e-mails went out with the last save. */
    var tutorsEmailsSubmitted = false

    fun getAdapter(context: Context): RecyclerView.Adapter<*> = FieldsAdapter().also { adapter ->
        repository.refreshOrGetLocalUserInfo().onEach {
            userInfo = it
            email = it.email
            adapter.notifyDataSetChanged()
        }.launchIn(scope)
    }

    fun sendData() {
        view.showProgress()
        // Terms count as accepted while no info has loaded.
        repository.postMissingData("", email, userInfo?.termsAccepted ?: true)
            .onEach { view.hideProgress(); view.onSaveSuccess() }
            .catch { view.hideProgress(); view.onSaveFailure() }
            .launchIn(scope)
    }

    /** The name, then the e-mail to edit. */
    private inner class FieldsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = if (userInfo == null) 0 else 2

        /**
         * Row 0 is the read-only name and row 1 is the e-mail editor.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val field = if (viewType == 0) TextView(parent.context) else EditText(parent.context).apply {
                setHint(R.string.LOGIN_EMAIL)
                doAfterTextChanged { email = it.toString() }
            }
            field.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(field) {}
        }

        /**
         * EditText is a TextView, so the cast covers both rows. Binding the e-mail row fires
         * doAfterTextChanged, which writes the same value back to email.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (position == 0) userInfo?.name else email
        }
    }
}
