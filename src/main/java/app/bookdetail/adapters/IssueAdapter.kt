/*
 * Shows one row per year, each with a nested grid of that year's fascicles whose taps reach
 * onIssueClick. Every bind measures the screen to choose the grid's column count and widens the
 * inner list to its constraints. It also gives the inner list a fresh grid layout manager and
 * FascicleAdapter, so nothing from a recycled row's earlier year is kept.
 */
package app.bookdetail.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PhysicalFascicle
import app.recordui.PhysicalFascicleYear
import app.ui.binding.FascicleYearBinding
import es.velvitro.pichincha.R

class IssueAdapter(
    private val items: List<PhysicalFascicleYear>,
    private val onIssueClick: (PhysicalFascicle) -> Unit
) :
    RecyclerView.Adapter<IssueAdapter.IssueViewHolder>() {

    private fun calculateColumnCount(context: Context): Int {
        val widthInPixels: Float = context.resources.displayMetrics.widthPixels.toFloat()
        val cardWidthInPixels: Float =
            context.resources.getDimension(R.dimen.min_fascicle_columns)
        // Counts the whole cards that fit across the screen width, minus one, never below 2. A
        // 1080 px screen with 200 px cards gives 5.4, truncated to 5, so 4 columns. With 400 px
        // cards it gives 2 - 1 = 1, which is raised to 2.
        val mSpanCount = (widthInPixels / cardWidthInPixels).toInt() - 1
        return mSpanCount.coerceAtLeast(2)
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        val issue = items[position]
        holder.binding.year.text = issue.year
        val context = holder.itemView.context
        val columns = calculateColumnCount(context)

        val layoutParams = holder.binding.issuesRv.layoutParams as ConstraintLayout.LayoutParams
        // Spread makes the inner list, when its width is match-constraint, fill the space between
        // its constraints.
        layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
        holder.binding.issuesRv.layoutParams = layoutParams

        val layoutManager = GridLayoutManager(holder.itemView.context, columns)
        holder.binding.issuesRv.layoutManager = layoutManager
        val fascicleAdapter = FascicleAdapter(issue.fascicles, { onIssueClick(it) })
        holder.binding.issuesRv.adapter = fascicleAdapter
    }

    inner class IssueViewHolder(val binding: FascicleYearBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = FascicleYearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IssueViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
}
