/*
 * Shows a replaceable list of Recommendation entries as tiles and animates changes to that list.
 * updateRecommendations diffs the held list against a new one with RecommendationDiffCallback,
 * swaps the new list in and dispatches the changes. onBindViewHolder then reads the swapped list
 * by position. Each tile shows a title, cover and format, and passes taps to onItemClicked.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Recommendation
import app.ui.binding.ItemRecommendationBinding
import app.util.setClickListener
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class RecommendationAdapter(
    private var recommendations: List<Recommendation> = listOf(),
    private val onItemClicked: (Recommendation) -> Unit
) : RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = ItemRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(recommendations[position])
    }

    /**
     * The diff has to be computed while recommendations still holds the old list. The list must be
     * replaced before dispatching, because the dispatched notifications make the adapter rebind
     * from the new list.
     */
    fun updateRecommendations(newRecommendations: List<Recommendation>) {
        val diffResult = DiffUtil.calculateDiff(
            RecommendationDiffCallback(recommendations, newRecommendations)
        )
        recommendations = newRecommendations
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = recommendations.size

    inner class RecommendationViewHolder(
        private val binding: ItemRecommendationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(recommendation: Recommendation) {
            binding.title.text = recommendation.title
            binding.cover.setCover(recommendation.coverImageUrl)
            // The icon comes from the first entry of resourceTypes, which must not be empty, while
            // the spoken description comes from specialFormat.
            binding.cover.setIconFormat(BookInfoFormat(recommendation.resourceTypes.first()))
            binding.cover.setFormatContentDescription(BookInfoFormat(recommendation.specialFormat).getFormatDescription())
            binding.root.setClickListener { onItemClicked(recommendation) }
        }
    }

    class RecommendationDiffCallback(
        private val oldList: List<Recommendation>,
        private val newList: List<Recommendation>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows with the same id count as one item that moved or changed, and full equality then
         * decides whether it must be rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
