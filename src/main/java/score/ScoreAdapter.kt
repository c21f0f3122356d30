/*
 * RecyclerView adapter for a list of ReportCategory rows: setItems swaps in a new list and redraws
 * everything, and one shared ScoreItem fills each row's binding.
 */
package score

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gamification.report.ReportCategory
import app.ui.binding.ItemScoreBinding

/**
 * The patron's score by kind of action: what each is worth, how many and the subtotal.
 */
class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    private var items: List<ReportCategory> = emptyList()

    /**
     * Shared by every row, which works because ScoreItem keeps no fields between binds.
     */
    private val scoreItem = ScoreItem()

    fun setItems(items: List<ReportCategory>) {
        this.items = items
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ScoreViewHolder(ItemScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) = scoreItem.bind(holder.binding, items[position])

    class ScoreViewHolder(val binding: ItemScoreBinding) : RecyclerView.ViewHolder(binding.root)
}
