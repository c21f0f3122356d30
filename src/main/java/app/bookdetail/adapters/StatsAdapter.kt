/*
 * Shows a record's availability statistics as rows, each with a label and a value. Each
 * RecordInfoItem's metric picks its label from labelResIds and also decides how its value is
 * shown. Counts appear as grouped numbers, and the wait time appears as a pluralised number of
 * days.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AvailabilityMetric
import app.catalog.RecordInfoItem
import app.ui.binding.RecordDetailItemBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R

class StatsAdapter(
    private val items: List<RecordInfoItem>,
) : RecyclerView.Adapter<StatsAdapter.StatsViewHolder>() {

    /**
     * Any metric passed in items needs an entry here, because onBindViewHolder reads its label
     * with !! and would throw for a missing one.
     */
    private val labelResIds = mapOf(
        AvailabilityMetric.AVAILABLE_COPIES to R.string.STRING_CATALOGUE_COPY_AVAILABLE,
        AvailabilityMetric.TOTAL_COPIES to R.string.STRING_CATALOGUE_TOTAL_COPY,
        AvailabilityMetric.HOLDS to R.string.HOLDS,
        AvailabilityMetric.WAIT_TIME to R.string.STRING_CATALOGUE_WAIT_TIME,
        AvailabilityMetric.NUM_CHECKOUTS to R.string.METADATA_NUM_CHECKOUTS,
        AvailabilityMetric.TOTAL_VISITS to R.string.STRING_CATALOGUE_TOTAL_VISIT
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        val binding = RecordDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            title.text = container.context.getString(labelResIds[item.name]!!)
            // Every metric that has a label is matched here, split between count formatting and
            // day formatting.
            description.text = when (item.name) {
                AvailabilityMetric.AVAILABLE_COPIES,
                AvailabilityMetric.TOTAL_COPIES,
                AvailabilityMetric.HOLDS,
                AvailabilityMetric.NUM_CHECKOUTS,
                AvailabilityMetric.TOTAL_VISITS -> item.value.toString().formatGroupedNumber()
                AvailabilityMetric.WAIT_TIME -> {
                    // item.value picks the plural form of the day label and fills its number.
                    container.context.resources.getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY, item.value, item.value)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    inner class StatsViewHolder (val binding: RecordDetailItemBinding) : RecyclerView.ViewHolder(binding.container)
}
