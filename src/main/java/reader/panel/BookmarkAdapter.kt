/*
 * Binds bookmark rows on top of AnnotationListAdapter, showing each bookmark's label and progress
 * and a delete radio button that is visible only in selection mode. Tapping a row opens the
 * bookmark, or in selection mode flips the radio, whose listener reports the change to
 * onSelectedChanged.
 */
package reader.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBookmarkBinding
import es.velvitro.pichincha.R
import reader.ui.AnnotationUi
import ui.common.setVisible

class BookmarkAdapter(
    bookmarkList: List<AnnotationUi> = listOf(),
    onBookmarkClicked: (AnnotationUi) -> Unit,
    onSelectedChanged: (AnnotationUi, Boolean) -> Unit
) :
    AnnotationListAdapter<BookmarkAdapter.BookmarkViewHolder>(
        bookmarkList,
        onBookmarkClicked,
        onSelectedChanged
    ) {

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bind(annotations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(
            ItemBookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onAnnotationClicked
        )

    inner class BookmarkViewHolder(
        private val binding: ItemBookmarkBinding,
        private val onBookmarkClicked: (AnnotationUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AnnotationUi) {
            // An empty text becomes the PAGE string followed by the page number; a null text stays
            // null.
            binding.highlightText.text =
                item.text?.ifEmpty { "${binding.root.context.getString(
                    R.string.PAGE
                )} ${item.page}" }
            binding.progress.text = binding.root.context.getString(
                R.string.STRING_IMPORT_IN_PROGRESS,
                item.percentage.toInt()
            )
            binding.radioButtonDelete.setVisible(selectionMode)
            // Cleared before the new listener is attached, so a recycled checked view reports
            // false for the item it showed before, not for this one.
            binding.radioButtonDelete.isChecked = false
            binding.radioButtonDelete.setOnCheckedChangeListener { _, isChecked ->
                onSelectedChanged(item, isChecked)
            }
            binding.root.setOnClickListener {
                if (selectionMode)
                    binding.radioButtonDelete.isChecked = binding.radioButtonDelete.isChecked.not()
                else
                    onBookmarkClicked(item)
            }
        }
    }
}
