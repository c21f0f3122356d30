/*
 * Shows a mutable list of bookmarks in a RecyclerView, binding each row's title, chapter label and
 * cue time, and passing row taps and delete taps to the two callbacks. The adapter edits the list
 * it was given. A delete removes one entry in place and animates only that row, while
 * replaceBookmarks swaps all contents and redraws every row. Cue times are whole seconds, shown as
 * mm:ss with an hours prefix from one hour upward.
 */
package app.mediaplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.loan.Bookmark
import app.ui.binding.BookmarkBinding
import app.util.formatDuration
import es.velvitro.pichincha.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter of the bookmarks list
 */
class BookmarksAdapter(
    private val values: MutableList<Bookmark>,
    private val onDeleteClick: (Int) -> Unit,
    private val onBookmarkClick: (Bookmark) -> Unit
) : RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {

    /**
     * Formats a millisecond count as a duration rather than a clock time. UTC keeps any local zone
     * offset from shifting the minutes. The "mm:ss" pattern wraps at one hour, so onBindViewHolder
     * adds the hours itself.
     */
    private val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    inner class BookmarkViewHolder(binding: BookmarkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val rootView: View = binding.root
        val titleView: AppCompatTextView = binding.title
        val chapterView: AppCompatTextView = binding.chapter
        val deleteButton: AppCompatImageView = binding.delete
        val timeView: AppCompatTextView = binding.time
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val binding = BookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val currentBookmark = values[position]
        holder.rootView.setOnClickListener {
            onBookmarkClick.invoke(currentBookmark)
        }
        holder.titleView.text = currentBookmark.title
        // Adds one to the stored chapter value, so chapter 0 is shown as 1.
        holder.chapterView.text = holder.rootView.context.getString(R.string.STRING_CHAPTER_READ_FORMAT, currentBookmark.chapter + 1)
        holder.deleteButton.setOnClickListener {
            // The bound position goes stale once other rows are removed
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // The callback receives the position before the entry is removed, so it still points
            // at the bookmark being deleted.
            onDeleteClick.invoke(currentPosition)
            values.removeAt(currentPosition)
            // Notifying only the removed index lets RecyclerView animate that row and renumber the
            // rows below it.
            notifyItemRemoved(currentPosition)
        }
        // Example: a cueTime of 3725 s becomes 3725000 ms and formats as "02:05" (3725 − 3600 =
        // 125 s). Because 3725 ≥ 3600, the text becomes "1:02:05".
        val minutesAndSeconds = dateFormat.format(Date(currentBookmark.cueTime * 1000L))
        holder.timeView.text = if (currentBookmark.cueTime >= 3600) {
            "${currentBookmark.cueTime / 3600}:$minutesAndSeconds"
        } else {
            minutesAndSeconds
        }
        // Screen readers get a spoken duration instead of the colon-separated digits.
        holder.timeView.contentDescription = formatDuration(holder.rootView.context, currentBookmark.cueTime * 1000L)
    }

    override fun getItemCount(): Int = values.size

    fun replaceBookmarks(bookmarks: List<Bookmark>) {
        this.values.clear()
        this.values.addAll(bookmarks)
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged()
    }
}
