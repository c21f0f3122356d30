/*
 * Binds lessons to RecyclerView rows showing a cover, title, progress bar and completed markers,
 * and reports a tap on a row to lessonClickListener with that lesson. Setting lessons replaces the
 * list and rebinds every row. Progress is compared as a percentage, so 84 hides the markers and 85
 * shows them.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Lesson
import app.ui.binding.LessonItemBinding
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import ui.common.setVisible

class LessonAdapter : RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {

    var lessons: List<Lesson> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Optional; while it is null, row taps are ignored.
     */
    var lessonClickListener: ((Lesson) -> Unit)? = null

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        holder.bind(lessons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder =
            LessonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { LessonViewHolder(this) }

    override fun getItemCount(): Int = lessons.size

    inner class LessonViewHolder(private val binding: LessonItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(lesson: Lesson) {
            with(binding) {
                cover.loadCover(lesson.coverUrl)
                title.text = lesson.title
                // A lesson counts as completed from 85% progress on
                completed.setVisible(lesson.progress >= 85)
                // Uses the same 85 threshold as the completed mark, so the two always appear and
                // disappear together.
                dot.setVisible(lesson.progress >= 85)
                progress.progress = lesson.progress
                root.setOnClickListener { onLessonClick(lesson, it) }
                // Only the first entry of formats sets the icon. An empty formats list makes
                // first() throw NoSuchElementException during bind.
                cover.setIconFormat(BookInfoFormat(lesson.formats.first()))
            }
        }

        private fun onLessonClick(lesson: Lesson, view: View) {
            lessonClickListener?.invoke(lesson)
        }
    }
}
