/*
 * Builds a RecyclerView list of sleep timer choices, one selectable row per SleepTimerOption, and
 * reports a tapped choice through the callback. Each row's check icon and spoken description
 * depend on whether selectedMinutes equals the option's minutes. The value handed in therefore
 * decides which single row, if any, reads as selected, and a value matching no option marks none.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CustomItemSelectableBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R

class SleepTimerAdapter(
    private val items: List<SleepTimerOption>,
    private val context: Context,
    private var selectedMinutes: Int,
    private val onClickListener: (SleepTimerOption) -> Unit
) : RecyclerView.Adapter<SleepTimerAdapter.OptionViewHolder>() {

    /**
     * Minutes double as the match key for selectedMinutes. -1 stands for the timer being off and 0
     * for stopping at the end of the chapter, so neither clashes with a real duration.
     */
    enum class SleepTimerOption(val minutes: Int) {

        DISABLED(-1),
        MINUTES_05(5),
        MINUTES_10(10),
        MINUTES_15(15),
        MINUTES_30(30),
        MINUTES_45(45),
        MINUTES_60(60),
        END_CHAPTER(0);

        fun getLabel(context: Context): String {
            return when (this) {
                DISABLED -> context.getString(R.string.ACCESSIBILITY_INACTIVE)
                END_CHAPTER -> context.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
                else -> "${minutes.toString().formatGroupedNumber()} ${context.getString(R.string.PLAYER_MINUTES)}"
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    inner class OptionViewHolder(binding: CustomItemSelectableBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
        val checkIcon: AppCompatImageView = binding.check
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomItemSelectableBinding.inflate(inflater, parent, false)
        return OptionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.title.text = option.getLabel(context)
        holder.checkIcon.visibility = if (selectedMinutes == option.minutes) View.VISIBLE else View.GONE
        holder.title.contentDescription = option.getLabel(context) +
                if (selectedMinutes == option.minutes) " ${holder.title.context.getString(R.string.ACCESSIBILITY_SELECTED)}" else ""
        // The delegate is rebuilt on every bind so it captures this row's option. For the selected
        // row it puts the label plus the selected word into the node info, and other rows keep the
        // default.
        holder.title.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (selectedMinutes != option.minutes) return
                info.contentDescription = option.getLabel(context) +
                        " ${holder.title.context.getString(R.string.ACCESSIBILITY_SELECTED)}"
            }
        }

        holder.itemView.setOnClickListener { onClickListener(option) }
    }
}
