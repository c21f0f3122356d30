/*
 * Shows a list of question responses either as radio rows or as tag chips, and passes a tapped
 * response to a callback. setItems replaces the whole list and sets one flag that picks the layout
 * for every row. getItemViewType turns that flag into a view type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder draws the selected state. setOnClick must be called
 * before any row is tapped, because the callback is lateinit and reading it unset throws.
 */
package ui.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioResponsesListItemBinding
import app.ui.binding.TagResponsesListItemBinding
import es.velvitro.pichincha.R
import logging.Logger
import interests.QuestionResponse
import ui.common.setImageRes

class QuestionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unset until setOnClick runs; a tap before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnClick: (QuestionResponse) -> Unit

    private val items = mutableListOf<QuestionResponse>()
    /**
     * Applies to the whole list, not per item, so all rows share one layout.
     */
    private var tagLayout: Boolean = false

    inner class RadioViewHolder(val binding: RadioResponsesListItemBinding): RecyclerView.ViewHolder(binding.root)
    inner class TagViewHolder(val binding: TagResponsesListItemBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        const val SINGLE_CHOICE = 1
        const val MULTIPLE_CHOICE = 2
    }

    fun setOnClick(onClick: (QuestionResponse) -> Unit) {
        mOnClick = onClick
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so switching the flag in setItems swaps the layout
        // of all rows at once.
        return if(tagLayout) MULTIPLE_CHOICE else SINGLE_CHOICE
    }

    fun setItems(items: List<QuestionResponse>, tagLayout: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        this.tagLayout = tagLayout
        // A full refresh rebinds every row, so a change of tagLayout also makes each row's holder
        // be created again with the new type.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RadioViewHolder) {
            val binding = holder.binding

            val item = items[position]

            binding.apply {
                // The radio listener looks up items[position] when tapped, using the position
                // captured at bind time.
                contentLayout.setOnClickListener {
                    Logger.d("Question click: ${items[position].text}")
                    mOnClick(items[position])
                }
                radioIcon.setImageRes(if (item.isSelected) R.drawable.i_radio_button_checked_24 else R.drawable.i_radio_button_24)
                response.text = item.text
            }
        } else if(holder is TagViewHolder) {
            // Holders from this branch are marked not recyclable, so RecyclerView does not reuse
            // them for other positions.
            holder.setIsRecyclable(false)
            val binding = holder.binding

            val item = items[position]

            binding.apply {
                // The tag listener passes the item captured at bind time.
                contentLayout.setOnClickListener {
                    Logger.d("Question tag click: ${items[position].text}")
                    mOnClick(item)
                }
                responseText.text = item.text
                // Selection picks both the text colour and the chip background, so the two always
                // change together.
                responseText.setTextColor(responseText.resources.getColor(if(item.isSelected) R.color.color_04 else R.color.text_color_default))
                responseText.setBackgroundDrawable(ResourcesCompat.getDrawable(responseText.resources, if(item.isSelected) R.drawable.background_onboarding_tag_selected else R.drawable.background_onboarding_tag_not_selected, responseText.context.theme))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than SINGLE_CHOICE gets a tag holder.
        return  if(viewType == SINGLE_CHOICE) {
            RadioViewHolder(RadioResponsesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TagViewHolder(TagResponsesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
