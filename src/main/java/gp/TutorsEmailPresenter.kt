/*
 * Keeps the tutors' e-mails in an editable list. The first read of adapter starts loading them
 * from the repository into the adapter's list, and the rows then change that list in place.
 * sendEmails posts a copy of whatever list it is given. A failed load blocks sending for good, and
 * the view hears of changes through onDataSetChanged.
 */
package gp

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.PatronRepository
import es.velvitro.pichincha.R
import jp.TutorsEmailView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The tutors' e-mails: loaded from the library, added and removed on the list, and sent as a whole.
 */
class TutorsEmailPresenter(private val view: TutorsEmailView) : KoinComponent {

    private val repository: PatronRepository by inject()
    private val scope = MainScope()
    private var loadFailed = false

    /** Loads the saved e-mails when first asked for. */
    val adapter: TutorsEmailAdapter by lazy {
        // Each emission is appended rather than swapped in, so a flow that emits twice lists its
        // e-mails twice.
        TutorsEmailAdapter().also { adapter ->
            repository.getTutorsEmails().onEach {
                adapter.emails.addAll(it)
                adapter.notifyDataSetChanged()
                view.onDataSetChanged()
            }.catch { loadFailed = true }.launchIn(scope)
        }
    }

    fun sendEmails(emails: List<String>) {
        if (loadFailed) return
        // Errors from the post are swallowed, so the caller gets no sign of failure.
        repository.postTutorsEmails(emails.toList()).catch { }.launchIn(scope)
    }

    /** One row an e-mail with its delete button, then a row to add one. */
    inner class TutorsEmailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val emails = mutableListOf<String>()

        /**
         * There is one extra row for the add field. With 2 e-mails there are 3 rows: positions 0
         * and 1 are type 0, and position 2 is type 1.
         */
        override fun getItemCount() = emails.size + 1

        override fun getItemViewType(position: Int) = if (position < emails.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val field = if (viewType == 0) TextView(parent.context) else EditText(parent.context).apply {
                id = R.id.inputEmail
                setHint(R.string.LOGIN_EMAIL)
            }
            val button = Button(parent.context)
            row.addView(field, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(button)
            val holder = object : RecyclerView.ViewHolder(row) {}
            button.setText(if (viewType == 0) R.string.REUSABLE_KEY_DELETE else R.string.USER_DATA_ADD_TUTOR)
            button.setOnClickListener {
                // The position is read at click time, so it matches the row's place after earlier
                // inserts and removals.
                val position = holder.bindingAdapterPosition
                if (viewType == 0) {
                    emails.removeAt(position)
                    notifyItemRemoved(position)
                } else if (field.text.isNotBlank()) {
                    emails.add(field.text.toString().trim())
                    field.text = ""
                    // The new e-mail takes the add row's old position, and the add row moves down
                    // one. With 2 e-mails it lands at 2 and the add row goes to 3.
                    notifyItemInserted(emails.size - 1)
                }
                view.onDataSetChanged()
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The add row isn't bound, so its EditText keeps any text being typed.
            if (position < emails.size) ((holder.itemView as ViewGroup).getChildAt(0) as TextView).text = emails[position]
        }
    }
}
