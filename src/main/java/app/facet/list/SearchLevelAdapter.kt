/*
 * Lists a first-level search category as a leading "all values" row followed by one row per next
 * level. Each row reports a tap through onNextLevelSelected with exactly one argument set: the
 * first level for the leading row, and the chosen next level for every other row.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchLevelItemBinding
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.search.domain.FirstLevelUI
import velvitro.reader_kotlin.ui.search.domain.NextLevelUI

class SearchLevelAdapter(
  private val firstLevelUI: FirstLevelUI,
  private val onNextLevelSelected: (FirstLevelUI?, NextLevelUI?) -> Unit
) : RecyclerView.Adapter<SearchLevelAdapter.LevelViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
    val binding = SearchLevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LevelViewHolder(binding, onNextLevelSelected)
  }

  // Position 0 is the "all values" row, the next levels follow it
  override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
    if (position == 0) {
      holder.bindFirstLevel(firstLevelUI)
    } else {
      // The offset of one skips the leading row, so position 3 binds nextLevels[2].
      holder.bindNextLevel(firstLevelUI.nextLevels[position - 1])
    }
  }

  /**
   * The extra one counts the leading row, so an empty nextLevels still shows a single row.
   */
  override fun getItemCount() = firstLevelUI.nextLevels.size + 1

  inner class LevelViewHolder(
    private val binding: SearchLevelItemBinding,
    private val onNextLevelSelected: (FirstLevelUI?, NextLevelUI?) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bindNextLevel(item: NextLevelUI) {
      binding.title.text = item.name
      binding.root.setOnClickListener {
        onNextLevelSelected(null, item)
      }
    }

    fun bindFirstLevel(item: FirstLevelUI) {
      binding.title.text = binding.root.context.getString(R.string.STRING_ALL_VALUE)
      binding.root.setOnClickListener {
        onNextLevelSelected(item, null)
      }
    }
  }
}
