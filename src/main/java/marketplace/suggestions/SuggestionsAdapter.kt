/*
 * Lists purchase suggestions from a private mutable copy of the constructor list, each row showing
 * title, author, a format icon and a delete icon. A delete click only reports the suggestion
 * through the callback. Rows are removed only by removeSuggestions, which takes out at most one
 * row per call with a removal animation. It then calls onEmptyList when no rows are left.
 */
package marketplace.suggestions

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.SuggestionItemBinding
import es.velvitro.pichincha.R
import app.util.setClickListener
import interests.PurchaseSuggestion
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class SuggestionsAdapter(
    suggestions: List<PurchaseSuggestion>,
    private val onDeleteButtonClicked: (PurchaseSuggestion) -> Unit,
    private val onEmptyList: () -> Unit
) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    /**
     * Copied so that removals never change the list the caller passed in.
     */
    private val suggestions = suggestions.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuggestionViewHolder(
            SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onDeleteButtonClicked
        )

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    override fun getItemCount() = suggestions.size

    fun removeSuggestions(suggestions: List<PurchaseSuggestion>) {
        // Only the first suggestion no longer present is removed
        val toBeRemoved = this.suggestions intersect suggestions.toSet()
        if (toBeRemoved.isNotEmpty()) {
            val index = this.suggestions.indexOf(toBeRemoved.first())
            this.suggestions.removeAt(index)
            notifyItemRemoved(index)
        }
        // Checked even when nothing was removed, so a call on an already empty list also fires
        // onEmptyList.
        if (this.suggestions.isEmpty()) onEmptyList()
    }

    inner class SuggestionViewHolder(
        private val binding: SuggestionItemBinding,
        private val onDeleteButtonClicked: (PurchaseSuggestion) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(suggestion: PurchaseSuggestion) = with(binding) {
            titleTextView.text = suggestion.title
            authorTextView.text = suggestion.author
            coverImage.setImageResource(
                BookInfoFormat(suggestion.format).getIconResource(
                    root.context
                )
            )
            deleteIcon.setClickListener { onDeleteButtonClicked(suggestion) }
            // Shows a highlight while a pointer hovers the delete icon and clears it on exit.
            // Returning true consumes every hover event.
            deleteIcon.setOnHoverListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        view.background = ResourcesCompat.getDrawable(
                            view.resources,
                            R.drawable.background_marketplace_suggestion_hovered,
                            null
                        )
                    }

                    MotionEvent.ACTION_HOVER_EXIT -> {
                        view.background = null
                    }
                }
                true
            }
        }
    }
}
