/*
 * Lists the chapters of the current playable item in a RecyclerView, one row per Chapter with a
 * title, a formatted duration and a play or pause icon. submitChapters fills the shared values
 * list. onBindViewHolder reads that list together with currentChapterIndex and isPlaying.
 * updatePlaybackState changes those two fields and rebinds only the old and new rows. Tapping any
 * row passes its Chapter to onClickListener.
 */
package app.mediaplayer.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChapterBinding
import app.util.formatDuration
import app.utils.AppUtils
import es.velvitro.pichincha.R
import playback.PlaybackModel.Chapter
import androidx.core.content.ContextCompat

class ChapterAdapter(
    private val values: MutableList<Chapter>,
    private val context: Context,
    private val onClickListener: (Chapter) -> Unit,
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {
    /**
     * Position of the row treated as current. It starts at 0, so row 0 is the one highlighted once
     * isPlaying turns true.
     */
    private var currentChapterIndex: Int = 0
    private var isPlaying: Boolean = false

    inner class ChapterViewHolder(binding: ItemChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val timeView: TextView = binding.time
        val playButton: AppCompatImageView = binding.play
    }

    fun submitChapters(chapters: List<Chapter>) {
        // The list is replaced only when it is empty or when the first chapter's half30ListenedId
        // differs. An empty chapters list never clears a filled adapter.
        if (values.isEmpty() || (chapters.isNotEmpty() && values[0].half30ListenedId != chapters[0].half30ListenedId)) {
            values.clear()
            values += chapters
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemChapterBinding.inflate(inflater, parent, false)
        return ChapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val chapter = values[position]
        // Untitled chapters get a numbered label from their 1-based position, so position 2 is
        // labelled as chapter 3.
        val title = chapter.title.ifEmpty { context.getString(R.string.PLAYER_CHAPTER_LABEL, position + 1) }
        holder.titleView.text = title
        holder.timeView.text = AppUtils.formatTimer(chapter.duration * 1000)
        holder.timeView.contentDescription = context.formatDuration(chapter.duration * 1000)

        holder.itemView.setOnClickListener {
            onClickListener(chapter)
        }

        holder.playButton.setImageResource(
            if (position == currentChapterIndex && isPlaying) {
                R.drawable.i_pause
            } else {
                R.drawable.i_play
            },
        )

        holder.itemView.setBackgroundColor(
            if (currentChapterIndex == position && isPlaying) {
                ContextCompat.getColor(context, R.color.color_player_7)
            } else {
                ContextCompat.getColor(context, R.color.background_player)
            },
        )
    }

    override fun getItemCount(): Int = values.size

    fun updatePlaybackState(isPlaying: Boolean, currentChapterIndex: Int) {
        this.isPlaying = isPlaying
        val oldChapterIndex = this.currentChapterIndex
        this.currentChapterIndex = currentChapterIndex
        // Both rows are rebound so the old highlight clears and the new one appears. Moving from 2
        // to 4 rebinds rows 2 and 4, which read the fields set above.
        notifyItemChanged(oldChapterIndex)
        notifyItemChanged(currentChapterIndex)
    }
}
