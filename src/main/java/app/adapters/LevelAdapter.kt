/*
 * Shows a list of Level rows, each with its title, a plural-formatted count and either an open or
 * a lock marker chosen by isLocked. setLevels swaps in a whole new list and redraws every row.
 * Taps on unlocked rows go to onLevelClick, which is read when the tap happens, so it can be
 * assigned after rows are bound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLevelBinding
import es.velvitro.pichincha.R
import skills.Level
import ui.common.setVisible

class LevelAdapter : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    /**
     * Replaced as a whole by setLevels and never changed in place.
     */
    private var levels = listOf<Level>()
    var onLevelClick: ((Level) -> Unit)? = null

    override fun getItemCount(): Int {
        return levels.size
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bindLevel(levels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        return LevelViewHolder(
            ItemLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setLevels(levels: List<Level>) {
        this.levels = levels
        // Redraws every row without diffing, so even a one-item change rebinds the whole list.
        notifyDataSetChanged()
    }

    inner class LevelViewHolder(private val binding: ItemLevelBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindLevel(level: Level) {
            binding.levelTitle.text = level.title
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            binding.levelContent.text = binding.root.resources.getQuantityString(R.plurals.CAREER_PLANS_CONTENT_PLURAL, level.count, level.count)
            binding.open.setVisible(level.isLocked.not())

            binding.lock.setVisible(level.isLocked)
            // The listener captures this row's level, so rebinding a recycled view replaces it and
            // a tap never reports the row's previous level.
            binding.root.setOnClickListener {
                if (level.isLocked.not()) {
                    onLevelClick?.invoke(level)
                }
            }
        }
    }
}
