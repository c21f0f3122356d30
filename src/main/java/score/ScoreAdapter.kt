package score

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gamification.Download
import app.gamification.report.ReportCategory
import app.ui.binding.ItemScoreBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R

/**
 * The patron's score by kind of action: what each is worth, how many and the subtotal.
 */
class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    private var items: List<ReportCategory> = emptyList()

    fun setItems(items: List<ReportCategory>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ScoreViewHolder(ItemScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) = holder.bind(items[position])

    class ScoreViewHolder(private val binding: ItemScoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReportCategory) {
            binding.concept.setText(
                when (item.id) {
                    Download.ReportType.CHECKOUTS -> R.string.GAMIFICATION_SCORE_CHECKOUTS
                    Download.ReportType.RATINGS -> R.string.GAMIFICATION_SCORE_RATINGS
                    Download.ReportType.CONSUMED -> R.string.GAMIFICATION_SCORE_CONSUMED
                    Download.ReportType.COMMENTS -> R.string.GAMIFICATION_SCORE_COMMENTS
                }
            )
            binding.value.text = item.value.toString().formatGroupedNumber()
            binding.amount.text = item.amount.toString().formatGroupedNumber()
            binding.subtotal.text = item.subtotal.toString().formatGroupedNumber()
        }
    }
}
