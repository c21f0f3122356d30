/*
 * Binds annotation rows for the reader panel on top of the items, click and selection callbacks
 * kept in AnnotationListAdapter. Each row shows a title, a truncated percentage, highlighted text
 * and an optional note. It then takes one of two layouts: a default one with a color dot, a
 * more-actions button and a note expand toggle, or a selection one where tapping the row flips a
 * radio button. Selection changes reach onSelectedChanged through the radio button's listener,
 * which bind attaches anew for each item.
 */
package reader.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNoteReaderBinding
import app.reader.annotation.HighlightColor
import es.velvitro.pichincha.R
import reader.ui.AnnotationUi
import ui.common.setImageRes
import ui.common.setVisible
import app.util.hide
import app.util.show2

class AnnotationAdapter(
    annotationList: List<AnnotationUi> = listOf(),
    onAnnotationClicked: (AnnotationUi) -> Unit,
    onSelectedChanged: (AnnotationUi, Boolean) -> Unit,
    private val onOptionsClicked: (AnnotationUi) -> Unit
) :
    AnnotationListAdapter<AnnotationAdapter.AnnotationViewHolder>(
        annotationList,
        onAnnotationClicked,
        onSelectedChanged
    ) {

    override fun onBindViewHolder(holder: AnnotationViewHolder, position: Int) {
        holder.bind(annotations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnotationViewHolder =
        AnnotationViewHolder(
            ItemNoteReaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onOptionsClicked
        )

    /**
     * Holds one row; its listeners are reattached on every bind because RecyclerView reuses the
     * holder for other items.
     */
    inner class AnnotationViewHolder(
        private val binding: ItemNoteReaderBinding,
        private val onOptionsClicked: (AnnotationUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // Line limits for the note text; toggleLines swaps maxLines between these two values.
        private val collapsedMaxLines = 15
        private val expandedMaxLines = 3

        private fun bindColor(color: HighlightColor) {
            binding.colorIndicator.setImageRes(
                when (color) {
                    HighlightColor.YELLOW -> R.drawable.circle_color_yellow_with_border
                    HighlightColor.BLUE -> R.drawable.circle_color_blue_with_border
                    HighlightColor.GREEN -> R.drawable.circle_color_green_with_border
                }
            )
        }

        private fun bindDefault(item: AnnotationUi) {
            // A missing highlight color falls back to the yellow indicator.
            bindColor(item.highlightColor ?: HighlightColor.YELLOW)
            binding.colorIndicator.show2()

            binding.deleteRadioButton.hide()
            binding.moreActions.show2()

            binding.noteLayout.setOnClickListener { toggleLines() }
            binding.deleteRadioButton.isChecked = false
            binding.root.setOnClickListener { onAnnotationClicked(item) }
        }

        private fun bindSelecting() {
            // INVISIBLE keeps the indicator's and button's space, so the row layout does not shift
            // between modes.
            binding.colorIndicator.visibility = View.INVISIBLE
            binding.deleteRadioButton.show2()

            binding.moreActions.visibility = View.INVISIBLE
            binding.noteLayout.setOnClickListener(null)

            // Flipping isChecked fires the listener set in bind, so a row tap reports the new
            // state to onSelectedChanged.
            binding.root.setOnClickListener {
                binding.deleteRadioButton.isChecked = binding.deleteRadioButton.isChecked.not()
            }
        }

        private fun expandLines() {
            binding.noteText.maxLines = expandedMaxLines
            binding.linesToggle.setImageRes(R.drawable.i_expand_more_24)
        }

        private fun collapseLines() {
            binding.noteText.maxLines = collapsedMaxLines
            binding.linesToggle.setImageRes(R.drawable.i_expand_less_24)
        }

        private fun toggleLines() {
            // Only a maxLines of exactly expandedMaxLines (3) switches to 15; any other value,
            // such as a layout default, becomes 3 on the next tap.
            if (binding.noteText.maxLines == expandedMaxLines) collapseLines() else expandLines()
        }

        fun bind(item: AnnotationUi) {
            binding.chapterTitle.text = item.text

            // The percentage is truncated, so 42.9 shows as 42%.
            binding.progress.text = "${item.percentage.toInt()}%"

            // Prefers the locator's highlight text and uses selectedText when the locator or its
            // text is null.
            val highlight = item.locator?.text?.highlight ?: item.selectedText

            binding.highlightText.text = highlight
            // The note area is shown only for a non-blank note.
            binding.noteLayout.setVisible(item.note.isNullOrBlank().not())
            binding.noteText.text = item.note

            binding.moreActions.setOnClickListener {
                onOptionsClicked(item)
            }

            // Runs before the new listener is attached, so a recycled checked view reports the item
            // it showed before as false.
            binding.deleteRadioButton.isChecked = false
            binding.deleteRadioButton.setOnCheckedChangeListener { _, value ->
                onSelectedChanged(item, value)
            }

            if (selectionMode) {
                bindSelecting()
            } else {
                bindDefault(item)
            }
        }
    }
}
