/*
 * Shows a list of chapter titles and passes the tapped chapter's Link to onChapterClicked.
 */
package reader.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChapterBinding
import org.readium.r2.shared.publication.Link
import reader.ui.ChapterUi

class ChapterAdapter(
    chapterList: List<ChapterUi> = listOf(),
    private val onChapterClicked: (Link) -> Unit
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    var chapters: List<ChapterUi> = chapterList
        set(list) {
            field = list
            // Replacing chapters calls notifyDataSetChanged, which rebinds every row with no
            // per-item animations.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.bind(chapters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder =
        ChapterViewHolder(
            ItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onChapterClicked
        )

    override fun getItemCount(): Int = chapters.size

    inner class ChapterViewHolder(
        private val binding: ItemChapterBinding,
        private val onChapterClicked: (Link) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChapterUi) {
            // Child chapters get a leading tab character so they read as indented under their
            // parent.
            binding.title.text =
                (if (item.isChild) "\t" else "") + item.title
            // The listener sits on the title view, not the row root, so only taps on the title
            // reach the callback.
            binding.title.setOnClickListener { onChapterClicked(item.link) }
        }
    }
}
