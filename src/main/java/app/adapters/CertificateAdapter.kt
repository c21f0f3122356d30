/*
 * Shows finished career plan entries in a RecyclerView, one row per entry with its title, finish
 * date and a download button. Assigning items replaces the whole list and rebinds every row. The
 * button appears only when the entry has a non-empty downloadUrl, and a tap passes that URL to
 * downloadListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.careerplan.CareerPlanEntry
import app.ui.binding.CareerPlanHistoryItemBinding
import java.text.DateFormat
import java.util.Locale
import ui.common.setVisible

class CertificateAdapter : RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {

    /**
     * Optional; while it is null, taps on the download button do nothing.
     */
    var downloadListener: ((String) -> Unit)? = null

    var items: List<CareerPlanEntry> = listOf()
        set(value) {
            field = value
            // No diffing is done, so every visible row is rebound even if only one entry changed.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder =
            CareerPlanHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { CertificateViewHolder(this) }

    override fun getItemCount(): Int = items.size

    inner class CertificateViewHolder(private val binding: CareerPlanHistoryItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CareerPlanEntry) {
            with(binding) {
                careerPlanTitle.text = item.title
                // The date uses the MEDIUM style of the device's current locale, so its wording
                // and order follow the phone's language settings.
                finishDate.text = DateFormat
                        .getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                        .format(item.finishDate)
                downloadCertificateButton.setVisible(item.downloadUrl.isNotEmpty())
                // The listener is attached whether or not the button is visible, and it reads the
                // item of this bind, so a recycled row reports its current entry.
                downloadCertificateButton.setOnClickListener { onDownloadClick(item, it) }
            }
        }

        private fun onDownloadClick(item: CareerPlanEntry, view: View) {
            downloadListener?.invoke(item.downloadUrl)
        }
    }
}
