/*
 * Lists the first-level values of one HomeFilterUI. Tapping a value with no next levels reports it
 * at once. Tapping one with next levels replaces the parent RecyclerView's adapter with a
 * SearchLevelAdapter for that value, so this adapter is no longer shown. The value opened last is
 * kept in opened and stands in when the next-level adapter reports no first level.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchLevelItemBinding
import velvitro.reader_kotlin.ui.search.domain.FirstLevelUI
import velvitro.reader_kotlin.ui.search.domain.HomeFilterUI
import velvitro.reader_kotlin.ui.search.domain.NextLevelUI

/**
 * The values of the library's home filter; a value with narrower values opens them below it, with
 * an "all" row for the value itself.
 */
class HomeFilterAdapter(
    private val homeFilter: HomeFilterUI,
    private val onHomeFilterClick: (HomeFilterUI, FirstLevelUI?, NextLevelUI?) -> Unit,
) : RecyclerView.Adapter<HomeFilterAdapter.LevelViewHolder>() {

    /**
     * The value whose next levels are shown. It replaces a null first level reported back by
     * SearchLevelAdapter.
     */
    private var opened: FirstLevelUI? = null

    override fun getItemCount() = homeFilter.levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LevelViewHolder(
        SearchLevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) = holder.bind(homeFilter.levels[position])

    inner class LevelViewHolder(private val binding: SearchLevelItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(level: FirstLevelUI) {
            binding.title.text = level.name
            binding.root.setOnClickListener {
                if (level.nextLevels.isEmpty()) {
                    // A leaf value is reported with no next level.
                    onHomeFilterClick(homeFilter, level, null)
                } else {
                    // This is set before the adapter swap so the callback below can fall back to
                    // it.
                    opened = level
                    (itemView.parent as? RecyclerView)?.adapter = SearchLevelAdapter(level) { first, next ->
                        onHomeFilterClick(homeFilter, first ?: opened, next)
                    }
                }
            }
        }
    }
}
